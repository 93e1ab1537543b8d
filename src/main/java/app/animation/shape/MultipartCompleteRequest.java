/*
 * Builds the request that completes a multipart upload. The constructor starts an XML body with
 * one part per map entry, and addPart or addParts can append more parts before sending. getParams
 * adds the uploadId query parameter, and buildBody serializes the parts as UTF-8 XML with an
 * application/xml content type.
 */
package app.animation.shape;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public final class MultipartCompleteRequest extends HttpRequestBase {

  public String uploadId;
  public MultipartBody body;

  public MultipartCompleteRequest(String path, String method, String uploadId,
      Map<Integer, String> completeParts) {

    super(path, method);
    this.uploadId = uploadId;
    this.body = new MultipartBody();
    this.body.parts = new ArrayList<MultipartBody.Part>();
    addParts(completeParts);
  }

  /**
   * 添加单个Part
   */
  public void addPart(int partNumber, String etag) {
    MultipartBody.Part part = new MultipartBody.Part();
    part.partNumber = partNumber;
    part.eTag = etag;
    this.body.parts.add(part);
  }

  /**
   * Always POST, whatever method string was passed to the constructor.
   */
  @Override public String getMethod() {
    return "POST";
  }

  @Override public Map<String, String> getParams() {
    this.params.put("uploadId", this.uploadId);
    return this.params;
  }

  /**
   * 添加多个part
   */
  public void addParts(Map<Integer, String> uploadParts) {
    if (uploadParts != null) {
      for (Map.Entry<Integer, String> entry : uploadParts.entrySet()) {
        MultipartBody.Part part = new MultipartBody.Part();
        part.partNumber = entry.getKey();
        part.eTag = entry.getValue();
        this.body.parts.add(part);
      }
    }
  }

  /**
   * Both serialization failures are reported as INVALID_ARGUMENT NetworkExceptions that keep the
   * original cause.
   */
  @Override public RequestBody buildBody() throws NetworkException {
    try {
      String xmlString = MultipartXmlWriter.toXml(this.body);
      return RequestBody.create("application/xml", xmlString.getBytes("utf-8"));
    } catch (IOException e) {
      throw new NetworkException(ErrorCode.INVALID_ARGUMENT.getCode(), e);
    } catch (XmlPullParserException e) {
      throw new NetworkException(ErrorCode.INVALID_ARGUMENT.getCode(), e);
    }
  }

  /**
   * uploadId is required only when no raw content is set on the request.
   */
  @Override public void validate() throws NetworkException {
    super.validate();
    if (this.content == null) {
      if (this.uploadId == null) {
        throw new NetworkException(ErrorCode.INVALID_ARGUMENT.getCode(), "uploadID must not be null");
      }
    }
  }

  /**
   * This request allows up to 3 retries.
   */
  @Override
  public int getMaxRetries() {
    return 3;
  }
}
