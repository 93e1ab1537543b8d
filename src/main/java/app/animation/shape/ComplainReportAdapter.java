/*
 * Shows report reasons as tags in a FlowLayout and keeps exactly one tag highlighted through
 * selectedIndex. getView styles each tag by comparing its position with selectedIndex. Its click
 * handler updates that index, rebuilds every tag through notifyDataChanged, and then tells the
 * optional listener which reason was picked.
 */
package app.animation.shape;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mk.uu.voice.bean.ComplainReportListBean;
import com.mk.uu.voice.change.R;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class ComplainReportAdapter extends TagAdapter<ComplainReportListBean.ComplainReportDetailBean> {
    public final Context context;


    public ComplainReportAdapter(Context context, List<ComplainReportListBean.ComplainReportDetailBean> tagDatas) {
        super(tagDatas);
        this.context = context;
    }

    /**
     * Starts at 0, so the first reason is highlighted before any click. getView reads this value
     * and the click handler writes it, so only one position matches at a time.
     */
    public int selectedIndex = 0;

    @Override
    public View getView(FlowLayout parent, final int position, final ComplainReportListBean.ComplainReportDetailBean t) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_comlain_report, parent, false);
        TextView tv = (TextView) itemView.findViewById(R.id.item_complain_report_tv);

        // The chosen tag gets the select drawable and the others get the default drawable. Both
        // branches set a text colour, so a recycled look never carries over.
        if (selectedIndex == position) {
            tv.setBackgroundResource(R.drawable.shape_complain_report_select_state);
            tv.setTextColor(Color.parseColor(StringDecoder.decode("")));
        } else {
            tv.setTextColor(Color.parseColor(StringDecoder.decode("")));
            tv.setBackgroundResource(R.drawable.shape_complain_report_default_state);
        }

        tv.setText(t.getContent());

        // Select the clicked item and notify the listener
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the view is built. notifyDataChanged then re-runs
                // getView for every tag, which moves the highlight from the old tag to this one.
                selectedIndex = position;
                notifyDataChanged();
                if (listener2!=null) {
                    listener2.onItemSelected(t);
                }

            }
        });

        return itemView;
    }

    /**
     * Called when a report reason is selected.
     */
    public interface OnReportSelectedListener{
        void onItemSelected(ComplainReportListBean.ComplainReportDetailBean t);
    }
    /**
     * May stay null; the click handler checks it before calling.
     */
    public OnReportSelectedListener listener2;

    /**
     * Returns the adapter so the call can be chained right after construction.
     */
    public ComplainReportAdapter setListener(OnReportSelectedListener onReportSelectedListener){
        listener2 = onReportSelectedListener;
        return ComplainReportAdapter.this;
    }

}
