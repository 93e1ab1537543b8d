// Stand-in for the Alipay security SDK's data-report RPC result type (used as a type only).
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {
}
