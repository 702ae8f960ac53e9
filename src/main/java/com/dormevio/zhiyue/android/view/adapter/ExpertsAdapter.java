/*
 * Binds expert entries into list rows: name, avatar, skill text, verification badge and label,
 * like count, and a private-chat button. The button's PrivateChatClickListener calls back into
 * recordExpertClick and checkLoggedIn, so logging and the login check live here. The chat itself
 * is launched from the listener.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.BGARecyclerViewAdapter;
import cn.bingoogolapple.a.a.BGARecyclerViewHolder;
import cn.bingoogolapple.a.a.BGAViewHolderHelper;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainImp;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

public class ExpertsAdapter extends BGARecyclerViewAdapter {
    private ZhiyueModel zhiyueModel;

    public ExpertsAdapter(RecyclerView recyclerView, int layout) {
        super(recyclerView, layout);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, int position, Object item) {
        // Every item must be an ExpertsMetaMainImp; any other type fails this cast.
        ExpertsMetaMainImp expert = (ExpertsMetaMainImp) item;
        bindExpert(holder, position, expert);
    }

    protected void bindExpert(BGAViewHolderHelper holder, int position, ExpertsMetaMainImp expert) {
        holder.getTextView(R.id.tv_ile_title).setText(expert.getName());
        // A blank avatar URL loads profile_unknown.png instead, so every row gets an image request
        // either way.
        if (StringUtils.isNotBlank(expert.getAvatar())) {
            ImageLoader.getInstance().displayImage(expert.getAvatar(), holder.getImageView(R.id.riv_ile_portrait));
        } else {
            ImageLoader.getInstance().displayImage("profile_unknown.png", holder.getImageView(R.id.riv_ile_portrait));
        }

        holder.getTextView(R.id.tv_ile_skill).setText(expert.getSkillDesc());

        if (StringUtils.isNotBlank(expert.getVicon())) {
            // The badge is made visible again before loading, because both branches set visibility
            // and a reused row may have hidden it.
            holder.getImageView(R.id.iv_ile_v).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayIcon(expert.getVicon(), holder.getImageView(R.id.iv_ile_v));
        } else {
            // Without an icon URL the badge is hidden.
            holder.getImageView(R.id.iv_ile_v).setVisibility(View.GONE);
        }

        // 官方认证
        if (StringUtils.isNotBlank(expert.getVcontent())) {
            // The job line appears only when verification text exists, and it is shown after a
            // fixed label.
            holder.getTextView(R.id.tv_ile_job).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_ile_job).setText("官方认证：" + expert.getVcontent());
        } else {
            holder.getTextView(R.id.tv_ile_job).setVisibility(View.GONE);
        }

        //点赞人数
        holder.getTextView(R.id.tv_ile_zan_count).setText(expert.getLikeCount() + "名圈友认可");
        // A new listener is bound each time, so the button always acts on the expert of the row it
        // belongs to.
        holder.getTextView(R.id.tv_ile_private).setOnClickListener(new PrivateChatClickListener(this, expert));
    }

    final void recordExpertClick(String eventName,String dataType)
    {
        // The click is recorded only when the expert clip meta exists; otherwise nothing is
        // logged.
        ClipMeta clip = ZhiyueApplication.getInstance().getModel().getAppClips().getExpertClipMeta();
        if(clip != null)
        new ActionLogger().logView(ActionLogger.ShareSource.EXPERT,"",clip.getId(),eventName,"",dataType,"");
    }

    final boolean checkLoggedIn()
    {
        // Anonymous users are sent to the VIP login screen, and the false result tells the caller
        // to stop.
        if(zhiyueModel.getUser().isAnonymous()){
            VipLoginActivity.start(mContext);
            return false;
        }
        return true;
    }

    public ExpertsMetaMainImp getExpert(int position) {
        // getItem delegates here, so both methods return the same typed object.
        return (ExpertsMetaMainImp) super.getItem(position);
    }

    @Override
    public Object getItem(int position) {
        return getExpert(position);
    }

    @Override
    protected BGARecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
