/*
 * Plain holder for the upload id, bucket and key that come back when a multipart upload is
 * started.
 */
package app.animation.shape;

public class InitiateMultipartUploadResult {
    /**
     * 初始化上传后上传id
     */
    public String uploadId;

    /**
     * 上传的bucket
     */
    public String bucket;

    /**
     * 上传的key
     */
    public String key;


    @Override
    public String toString() {
        // Puts the three fields on separate lines inside braces, for logging.
        return "{" +
                "InitiateMultipartUpload:\n" +
                "Bucket:" + bucket + "\n" +
                "Key:" + key + "\n" +
                "UploadId:" + uploadId + "\n" +
                "}";
    }
}
