package app.animation.shape;

import com.mk.uu.voice.bean.ComplainReportListBean;

/**
 * The view side of the complaint and feedback pages for ComplainReportPresenter.
 */
public interface ComplainReportView extends BaseView {

    /** Shows the picture at path in slot who (1 to 3). */
    void showImage(int who, String path);

    /** Shows the reasons to choose from. */
    void showReportList(ComplainReportListBean reportList);
}
