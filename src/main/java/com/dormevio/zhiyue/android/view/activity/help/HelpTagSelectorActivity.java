/*
 * Lets the user pick tags from grouped lists and returns the choice to the caller. Groups reach
 * the list controller through setTopTags, and each group's tags are shown by a TagAdapter. A tap
 * on a tag goes to a TagClickListener, which is given the adapter, the cell holder and the tag.
 * The adapter reads the picked state held on this activity to mark tags activated. confirm turns
 * that state into the result: in single mode it returns the one tagId with its name looked up in
 * subTags; otherwise it returns the id and name lists joined by commas.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the tags of a help post from the groups of help tags: up to three, or exactly one in
 * single mode. The picked tag ids and names come back joined by ",".
 */
public class HelpTagSelectorActivity extends FrameActivity {
    static final String EXTRA_CLIP_ID = "clipId";
    /**
     * onCreate reads this flag, and it defaults to false (multi-select) when the extra is absent.
     */
    static final String EXTRA_SINGLE = "single";
    /**
     * The caller reads these result keys. In multi mode each holds a comma-joined list; in single
     * mode each holds one value.
     */
    public static final String RESULT_TAG_IDS = "tagIds";
    public static final String RESULT_TAG_NAMES = "tagNames";

    public static void startForResult(Activity activity, String clipId, boolean singleSelect, int requestCode) {
        Intent intent = new Intent(activity, HelpTagSelectorActivity.class);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        intent.putExtra(EXTRA_SINGLE, singleSelect);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Chooses which picked state confirm and the adapter use: tagId in single mode, the two lists
     * otherwise.
     */
    boolean singleSelect;
    /**
     * These hold the ids and names of picked tags in multi mode. confirm joins each list
     * separately, so the caller pairs ids with names by position.
     */
    final List<String> selectedTagIds = new ArrayList<String>();
    final List<String> selectedTagNames = new ArrayList<String>();
    final Map<View, View> selectedViewMap = new HashMap<View, View>();
    View selectedView;
    /**
     * In single mode this is the one picked tag id, and it stays empty until a tag is picked.
     */
    String tagId = "";
    String tagName = "";
    /**
     * Holds every group with its children, set by setSubTags. nameOf searches it, and it is null
     * until set.
     */
    List<ClipTagFilterMeta> subTags;
    TagHolderCreator listController;
    TextView confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_user_tag_selector);
        singleSelect = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.help_select_tag);
        confirmButton = (TextView) findViewById(R.id.btn_hutsi_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // The button starts off disabled and unselected.
        updateConfirmButton(false);
        listController = new TagHolderCreator(this, this, R.layout.help_user_tag_selector_item,
                null, null, (ListView) findViewById(R.id.lv_hutsi),
                new HelpTagBinder(this));
        // The tags are requested once per creation. TagListCallback gets this activity so it can
        // call back into it.
        ZhiyueApplication.getInstance().getModel().helpUserTags(this, new TagListCallback(this));
    }

    /**
     * Enabled and selected are set together, so the button's look matches whether it can be
     * pressed.
     */
    final void updateConfirmButton(boolean enabled) {
        confirmButton.setEnabled(enabled);
        confirmButton.setSelected(enabled);
    }

    /**
     * The tag groups shown, each with its tags.
     */
    final void setTopTags(List<ClipTagFilterMeta> groups) {
        listController.setData(groups);
    }

    /**
     * All tags, to find a picked tag's name in single mode.
     */
    final void setSubTags(List<ClipTagFilterMeta> groups) {
        subTags = groups;
    }

    /**
     * Searches each group's children in order and returns the name of the first tag whose id
     * matches. No match, or subTags not set yet, gives an empty string.
     */
    private String nameOf(String id) {
        if (subTags != null) {
            for (ClipTagFilterMeta group : subTags) {
                // Groups without children are skipped, so a null child list is never iterated.
                if (group.getChildren() == null) {
                    continue;
                }
                for (ClipTagFilterMeta tag : group.getChildren()) {
                    if (StringUtils.equals(tag.getTagId(), id)) {
                        return tag.getName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Builds the result from the current picks and closes. For example, multi-mode picks with ids
     * a and b and names A and B return "a,b" and "A,B".
     */
    private void confirm() {
        Intent data = new Intent();
        if (singleSelect) {
            data.putExtra(RESULT_TAG_IDS, tagId);
            data.putExtra(RESULT_TAG_NAMES, nameOf(tagId));
        } else {
            data.putExtra(RESULT_TAG_IDS, TextUtils.join(",", selectedTagIds));
            data.putExtra(RESULT_TAG_NAMES, TextUtils.join(",", selectedTagNames));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Holds the views of one group row: its name and the grid of its tags.
     */
    class TagViewHolder extends GenericListController.ViewHolder {
        View view;
        TextView tagNameView;
        GridView tagGrid;
    }

    /**
     * The tags of one group, in a grid.
     */
    class TagAdapter extends BaseAdapter {
        /**
         * The outer activity is kept so the bind code can read the picked state through it.
         */
        final HelpTagSelectorActivity activity = HelpTagSelectorActivity.this;
        final LayoutInflater inflater;
        List<ClipTagFilterMeta> tags = new ArrayList<ClipTagFilterMeta>();
        String parentTagId;

        TagAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the tags shown and the parent group's id. Null becomes an empty list, so
         * getCount and getItem work on it.
         */
        void setData(List<ClipTagFilterMeta> tags, String parentTagId) {
            this.tags = tags != null ? tags : new ArrayList<ClipTagFilterMeta>();
            this.parentTagId = parentTagId;
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public Object getItem(int position) {
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TagItemHolder holder;
            // A new cell stores its holder as the view tag, and a reused cell reads the holder
            // back, which saves a findViewById call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.help_user_tag_item, parent, false);
                holder = new TagItemHolder();
                holder.tagView = (TextView) convertView.findViewById(R.id.tv_huti_tag);
                convertView.setTag(holder);
            } else {
                holder = (TagItemHolder) convertView.getTag();
            }
            ClipTagFilterMeta meta = tags.get(position);
            holder.tagView.setText(meta.getName());
            // Activated marks a picked tag: in single mode its id must equal tagId; in multi mode
            // it must be in selectedTagIds.
            holder.tagView.setActivated(singleSelect ? StringUtils.equals(tagId, meta.getTagId())
                    : selectedTagIds.contains(meta.getTagId()));
            // A new listener is set on every bind, so a reused cell acts on the tag it now shows
            // and not on the one it showed before.
            holder.tagView.setOnClickListener(new TagClickListener(this, holder, meta));
            return convertView;
        }

        class TagItemHolder {
            TextView tagView;
        }
    }
}
