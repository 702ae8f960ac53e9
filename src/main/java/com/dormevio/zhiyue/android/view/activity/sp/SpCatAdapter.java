/*
 * Adapter that turns a list of SP categories into rows, each showing a category header plus its
 * child categories laid out four to a row, and that opens clip or liked feeds for chosen
 * categories. getView reuses or inflates a row and hands it to a CatViewHolder, whose bind fills
 * the header and then builds the child grid. Children are filtered so a row only shows children of
 * the same kind, extended or plain, as its parent. The open methods each build a FeedFilter and
 * pass it to ProfileSaver.open with the stored activity.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItemExt;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.helper.ProfileSaver;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;

import java.util.Iterator;
import java.util.List;

public class SpCatAdapter extends BaseAdapter {

    /**
     * Backing data read directly by getCount and getItem, so changes made by the caller only show
     * after notifyDataSetChanged; bind also filters, in place, the list returned by each item's
     * getSons.
     */
    private List<SpCatList> catList;
    private LayoutInflater inflater;

    public SpCatAdapter(List<SpCatList> catList, boolean hasMore, LayoutInflater inflater, Activity activity) {
        this.catList = catList;
        this.hasMore = hasMore;
        this.inflater = inflater;
        this.activity = activity;
    }

    private boolean hasMore;
    /**
     * Host activity used to reach the application object and string resources, and passed to
     * ProfileSaver.open.
     */
    private Activity activity;

    /**
     * Package-private and set to -1 here; this class only returns it through getSelectedPosition.
     */
    int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return catList.size();
    }

    @Override
    public Object getItem(int position) {
        return catList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpCatList item = (SpCatList) getItem(position);
        // A recycled view is reused only when its tag is a CatViewHolder of type SP_CAT; otherwise
        // a fresh row is inflated, so the cast on the bind line always finds a holder.
        if (convertView == null || convertView.getTag() == null
                || ((CatViewHolder) convertView.getTag()).type != CatType.SP_CAT) {
            convertView = createView();
        }
        ((CatViewHolder) convertView.getTag()).bind(position, item);
        return convertView;
    }

    private View createView() {
        // Inflated without a parent, so layout params on the XML root are not applied; the holder
        // stored as the tag is what getView checks to decide on reuse.
        View view = inflater.inflate(R.layout.spcat_list_item, null);
        view.setTag(new CatViewHolder(CatType.SP_CAT, view));
        return view;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when the list changes and are not stable across
        // updates.
        return position;
    }

    /**
     * Row kinds a holder can bind; createView only ever tags rows as SP_CAT.
     */
    private static enum CatType {
        MY_LIKED, SP_CAT
    }

    class CatViewHolder {
        /**
         * Gives code holding a CatViewHolder a reference to its enclosing adapter.
         */
        final SpCatAdapter adapter = SpCatAdapter.this;
        CatType type;
        View view;

        public CatViewHolder(CatType type, View view) {
            this.type = type;
            this.view = view;
        }

        /**
         * Fills the header from item and rebuilds the child grid; posi is the adapter position
         * passed on to each child's click listener. A MY_LIKED holder only gets a
         * RefreshClickListener and skips all content.
         */
        public void bind(int posi, final SpCatList item) {
            final ImageLoader imageLoader = ImageLoader.getInstance();

            if (type == CatType.MY_LIKED) {
                view.setOnClickListener(new RefreshClickListener(this));
                return;
            }

            // A null row item returns early and leaves the recycled view showing whatever it last
            // bound.
            if (item == null)
                return;

            // isExt records whether the parent is an SpCatItemExt and decides which children
            // buildSons keeps.
            boolean isExt = false;
            SpCatItem catItem = item.getCatItem();
            if (catItem != null && catItem instanceof SpCatItemExt) {
                isExt = true;
                SpCatItemExt spCatItemExt = (SpCatItemExt) catItem;
                // set text name (use icon)
                if (StringUtils.isNotBlank(item.getIcon())) {
                    view.findViewById(R.id.img_sp_cat_item).setVisibility(View.VISIBLE);
                    imageLoader.displayImage(item.getIcon(), ((ImageView) view.findViewById(R.id.img_sp_cat_item)), null);
                } else {
                    view.findViewById(R.id.img_sp_cat_item).setVisibility(View.GONE);
                }

                // For extended categories the type decides the header: type 1 shows the shop
                // string with the store drawable, replacing any icon loaded above; every other
                // type clears the title and hides the image, so the icon just requested is not
                // shown.
                if (spCatItemExt.getType() == 1) {
                    ((TextView) view.findViewById(R.id.text_spcat_title)).setText(R.string.shop);
                    view.findViewById(R.id.img_sp_cat_item).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.img_sp_cat_item)).setImageResource(R.drawable.ico_store);
                } else {
                    ((TextView) view.findViewById(R.id.text_spcat_title)).setText("");
                    view.findViewById(R.id.img_sp_cat_item).setVisibility(View.GONE);
                }
            } else {
                // set text name
                ((TextView) view.findViewById(R.id.text_spcat_title)).setText(item.getName());

                if (StringUtils.isNotBlank(item.getIcon())) {
                    view.findViewById(R.id.img_sp_cat_item).setVisibility(View.VISIBLE);
                    imageLoader.displayImage(item.getIcon(), ((ImageView) view.findViewById(R.id.img_sp_cat_item)), null);
                } else {
                    view.findViewById(R.id.img_sp_cat_item).setVisibility(View.GONE);
                }
            }
            // set sons
            ((ViewGroup) view.findViewById(R.id.lay_spcat_sons)).removeAllViews();
            buildSons(posi, ((ViewGroup) view.findViewById(R.id.lay_spcat_sons)), item.getSons(), isExt);
        }

        /**
         * Removes children in place through the iterator, so the list must support removal. A
         * child survives only if its catItem is non-null and its kind matches the parent: with
         * isExt true only SpCatItemExt children stay, with false only plain ones. Example:
         * children [ext, plain, null] under a plain parent leave just [plain].
         */
        private void filterList(List<SpCatList> sons, boolean isExt) {
            for (Iterator<SpCatList> iter = sons.iterator(); iter.hasNext(); ) {
                SpCatList spCatList = iter.next();
                SpCatItem sonItem = spCatList.getCatItem();
                if (sonItem == null) {
                    iter.remove();
                } else if (sonItem instanceof SpCatItemExt) {
                    if (!isExt)
                        iter.remove();
                } else {
                    if (isExt)
                        iter.remove();
                }
            }
        }

        /**
         * Lays children out four per inflated row, with i % 4 picking the left, middle, right or
         * fourth slot. Example with 6 children: i=0..3 fill the first row, i=4 starts a second row
         * in its left slot and i=5 takes its middle slot; that row's right and fourth slots are
         * not touched here and keep their layout defaults.
         */
        private void buildSons(final int posi, final ViewGroup layout, final List<SpCatList> sons, boolean isExt) {
            filterList(sons, isExt);

            View lastView = null;
            for (int i = 0; i < sons.size(); i++) {
                final SpCatList son = sons.get(i);
                SpCatItem sonItem = son.getCatItem();
                int m = i % 4;
                TextView sonTextView;
                View viewLeft;
                // Only slot 0 creates a row, so lastView is always set before slots 1 to 3 use it.
                if (m == 0) {
                    lastView = inflater.inflate(R.layout.spcat_list_linear_layout_item, null);
                    layout.addView(lastView);

                    sonTextView = (TextView) lastView.findViewById(R.id.text_left);
                    viewLeft = lastView.findViewById(R.id.lay_left);

                } else if (m == 1) {
                    sonTextView = (TextView) lastView.findViewById(R.id.text_middle);
                    viewLeft = lastView.findViewById(R.id.lay_middle);
                } else if (m == 2) {
                    sonTextView = (TextView) lastView.findViewById(R.id.text_right);
                    viewLeft = lastView.findViewById(R.id.lay_right);
                } else {
                    sonTextView = (TextView) lastView.findViewById(R.id.text_four);
                    viewLeft = lastView.findViewById(R.id.lay_four);
                    // The divider under a row is set only when its fourth slot is filled: shown if
                    // this is the last child, hidden otherwise. With 8 children i=3 hides it and
                    // i=7 shows it; a partial last row never reaches this branch.
                    if (i == sons.size() - 1) {
                        lastView.findViewById(R.id.line_in_below).setVisibility(View.VISIBLE);
                    } else {
                        lastView.findViewById(R.id.line_in_below).setVisibility(View.GONE);
                    }
                }
                viewLeft.setVisibility(View.VISIBLE);

                // Both branches set the name the same way; only the listener class differs, chosen
                // by whether the child is extended. After filterList the child's kind always
                // matches isExt.
                if (sonItem != null && sonItem instanceof SpCatItemExt) {
                    // text
                    sonTextView.setVisibility(View.VISIBLE);
                    sonTextView.setText(son.getName());

                    sonTextView.setOnClickListener(new ExtCategoryItemClickListener(this, posi, sonItem));
                } else {
                    // text
                    sonTextView.setVisibility(View.VISIBLE);
                    sonTextView.setText(son.getName());

                    sonTextView.setOnClickListener(new CategoryItemClickListener(this, posi, sonItem));
                }
            }
        }
    }

    /**
     * Builds a clip feed filter for an extended category: type 1 maps to the ORDER sub type, any
     * other type to NO_SUB, and lbs is copied from the category.
     */
    void openExtClip(SpCatItemExt spCatItemExt) {
        FeedFilter filter = new FeedFilter();
        filter.setTitle(spCatItemExt.getName());
        filter.setFeedSource(MainFeeds.FeedType.CLIP_FEED);
        filter.setShowType(((ZhiyueApplication) activity.getApplication()).getFlagLevel());
        filter.setClipId(spCatItemExt.getId());
        if (spCatItemExt.getType() == 1) {
            filter.setSub(ClipMeta.SubType.ORDER.ordinal());
        } else {
            filter.setSub(ClipMeta.SubType.NO_SUB.ordinal());
        }
        filter.setVip(false);
        filter.setOpen(false);
        filter.setLbs(spCatItemExt.isLbs());

        ProfileSaver.open(activity, filter);
    }

    /**
     * Same steps as openExtClip for a plain category, always with the SP sub type.
     */
    void openCatClip(SpCatItem catItem) {
        FeedFilter filter = new FeedFilter();
        filter.setTitle(catItem.getName());
        filter.setFeedSource(MainFeeds.FeedType.CLIP_FEED);
        filter.setShowType(((ZhiyueApplication) activity.getApplication()).getFlagLevel());
        filter.setClipId(catItem.getId());
        filter.setSub(ClipMeta.SubType.SP.ordinal());
        filter.setVip(false);
        filter.setOpen(false);
        filter.setLbs(catItem.isLbs());

        ProfileSaver.open(activity, filter);
    }

    /**
     * Opens the liked feed instead of a clip: no clip id, the liked title string, open set to true
     * and lbs off.
     */
    final void openMyLiked() {
        FeedFilter filter = new FeedFilter();
        filter.setTitle(activity.getString(R.string.spcat_liked_title));
        filter.setFeedSource(MainFeeds.FeedType.MYLIKE_FEED);
        filter.setShowType(((ZhiyueApplication) activity.getApplication()).getFlagLevel());
        filter.setClipId(null);
        filter.setSub(ClipMeta.SubType.SP.ordinal());
        filter.setVip(false);
        filter.setOpen(true);
        filter.setLbs(false);

        ProfileSaver.open(activity, filter);
    }

}
