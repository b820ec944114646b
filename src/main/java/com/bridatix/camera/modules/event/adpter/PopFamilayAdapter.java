/*
 * Shows a list of PersonsBean entries as a name beside a round avatar and keeps one person
 * selected, matched by person_id. The adapter listens for its own item clicks. onItemClick sets
 * the selected flag on the entries and redraws them. convert then colours each row from that flag
 * and records the selected entry in selectPerson. setDefaultData selects the "00000000" entry
 * instead. getSelectPerson returns whatever selectPerson holds at that moment.
 */
package com.bridatix.camera.modules.event.adpter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bumptech.glide.Glide;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.bridatix.camera.R;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PopFamilayAdapter extends BaseRecyclerAdapter<PersonsBean> implements OnRecyclerItemClickListener {

    private Context mContext;


    /**
     * Null until a click, setDefaultData or the binding of a selected row sets it; no code here
     * clears it again.
     */
    private PersonsBean selectPerson = null;

    public PopFamilayAdapter(Context context, List<PersonsBean> data, int layoutId) {
        super(context, data, layoutId);
        mContext = context;
        // The adapter registers itself, so onItemClick below receives every row tap.
        setOnRecyclerItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonsBean item) {
        holder.setText(R.id.tv, item.getPerson_name());
        CircleImageView iv = (CircleImageView) holder.getView(R.id.person_image);
        // "00000000" is the entry that stands for everyone
        if ("00000000".equals(item.getPerson_id())) {
            GlideUtil.getInstance().load(mContext, iv, R.mipmap.home_set_img_all);
        } else {
            // Only the first face image is shown; with no faces the image is cleared.
            if (item.getFaces().size() > 0) {
                GlideUtil.getInstance().load(mContext, iv, item.getFaces().get(0).getImage_url());
            } else {
                Glide.with(mContext).clear(iv);
            }
        }

        // Binding a selected row also writes selectPerson, so the field follows the flags on the
        // data even when no click happened.
        if (item.isSelected()) {
            selectPerson = item;
            holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.title_start));
            iv.setBorderColor(ContextCompat.getColor(mContext, R.color.title_start));
        } else {
            holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.login_int));
            iv.setBorderColor(ContextCompat.getColor(mContext, R.color.color_white));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        PersonsBean data = getItem(position);
        // Compares ids rather than object references; tapping the person who is already selected
        // leaves the flags alone and skips the redraw.
        if (selectPerson == null || !selectPerson.getPerson_id().equals(data.getPerson_id())) {
            selectPerson = data;
            // Goes over every entry so that any earlier selection is cleared. Only entries whose
            // id equals the tapped one end up selected.
            for (PersonsBean item : getData()) {
                if (selectPerson.getPerson_id().equals(item.getPerson_id())) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
            // A full refresh is needed because both the old and the new selected rows change
            // colour.
            notifyDataSetChanged();
        }
    }


    /**
     * Selects the "00000000" entry and clears every other flag. If no entry has that id, every row
     * is unselected but selectPerson keeps its previous value.
     */
    public void setDefaultData() {

        for (PersonsBean item : getData()) {
            if ("00000000".equals(item.getPerson_id())) {
                selectPerson = item;
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }

        notifyDataSetChanged();

    }

    public PersonsBean getSelectPerson() {
        return selectPerson;
    }
}
