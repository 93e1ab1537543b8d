/*
 * Reporting contract: one method takes a JSON string and returns a boolean, the other sends a
 * request and returns a result, declaring InterruptedException.
 */
package app.animation.shape;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface DataReportService {

    boolean logCollect(String json) throws JSONException;

    DataReportResult sendReport(DataReportRequest dataReportRequest) throws InterruptedException;
}
