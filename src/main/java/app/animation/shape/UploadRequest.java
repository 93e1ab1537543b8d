/*
 * Describes a POST upload whose body comes from a file path, a byte array or an input stream.
 * validate requires at least one source, and an existing file when a path is set. buildRequestBody
 * checks path, then data, then stream, so the first one set wins. The query parameters carry the
 * offset as position.
 */
package app.animation.shape;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public final class UploadRequest extends BaseRequest {

    public byte[] data;
    public InputStream stream;
    public long offset = 0;
    public String filePath;
    public Body body;

    public UploadRequest() {
        super(null, null);
    }

    @Override
    public void validate() throws NetworkException {
        super.validate();

        // Any single non-null source passes, and setting more than one is allowed.
        if (filePath == null && data == null && stream == null) {
            throw new NetworkException(ErrorCode.INVALID_ARGUMENT.getCode(),
                    "Data Source must not be null");
        }

        if (filePath != null && !new File(filePath).exists()) {
            throw new NetworkException(ErrorCode.INVALID_ARGUMENT.getCode(),
                    "upload file does not exist");
        }
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    public Body getBody() {
        return body;
    }

    @Override
    public RequestBody buildRequestBody() throws NetworkException {
        if (filePath != null) {
            return RequestBody.create(getContentType(), new File(filePath));
        } else if (data != null) {
            // Unlike the file branch, no content type is passed for bytes or a stream.
            return RequestBody.create(null, data);
        } else if (stream != null) {
            return RequestBody.create(null, new File(FilePaths.tempFilePath), stream);
        }

        // Reached only when all three sources are null, which validate rejects.
        return null;
    }

    @Override
    public Map<String, String> getQueryParameters() {
        queryParameters.put("append", null);
        // offset defaults to 0, giving position=0.
        queryParameters.put("position", String.valueOf(offset));
        return queryParameters;
    }

}
