/*
 * Covers several parts of an object storage client: request signing, the multipart-complete XML
 * body, turning an XML error response into an exception, splitting an event stream into framed
 * packets, and a DNS cache. The packet helper builds frames from a 12-byte prelude, one string
 * header, the payload and a trailing CRC32. The buffer tests can then feed those bytes cut at
 * arbitrary points.
 */
package app.animation.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectStorageClientTest {

    @Test
    public void signatureChangesWithTheKey() throws Exception {
        // The authorization string names the query key as a parameter and lists user-agent as the
        // only signed header; only the trailing signature depends on the key.
        String first = sign("key-one");
        assertTrue(first, first.startsWith("q-sign-algorithm=sha1&q-ak=AKID&q-sign-time=1000;2000&q-key-time=1000;2000"
                + "&q-header-list=user-agent&q-url-param-list=uploads&q-signature="));
        // The token fixes the issue and expiry times at 1000 and 2000, so signing the same inputs
        // twice must give the same string.
        assertEquals(first, sign("key-one"));
        assertNotEquals(first, sign("key-two"));
    }

    private static String sign(String key) throws Exception {
        SignedToken token = new SignedToken();
        token.keyId = "AKID";
        // The token's signature field carries the secret the signer keys on; changing it is what
        // the test varies.
        token.signature = key;
        token.issuedAt = 1000;
        token.expiresAt = 2000;
        SignedRequest<Object> request = new SignedRequest.Builder<Object>().withName("CosXmlSigner", token)
                .withUrlString("http://localhost/").withPath("/photo.jpg").withDefaults()
                .query("uploads", "").build();
        RequestResolver resolver = new RequestResolver();
        // The signer writes its result into the resolver's authorization field instead of
        // returning it.
        request.getSigner().parse(request, resolver);
        return resolver.authorization;
    }

    @Test
    public void completeRequestListsPartsByNumber() throws Exception {
        // Parts go in out of order, 3 and then 1, and part 2 is added afterwards, so the body must
        // sort by part number instead of keeping insertion order.
        Map<Integer, String> parts = new LinkedHashMap<>();
        parts.put(3, "c");
        parts.put(1, "a");
        MultipartCompleteRequest request = new MultipartCompleteRequest("bucket", "/k", "u1", parts);
        request.addPart(2, "b");
        RequestBody body = request.buildBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.writeTo(out);
        String xml = out.toString("UTF-8");
        assertEquals("application/xml", body.contentType);
        assertTrue(xml, xml.endsWith("<CompleteMultipartUpload>"
                + "<Part><PartNumber>1</PartNumber><ETag>a</ETag></Part>"
                + "<Part><PartNumber>2</PartNumber><ETag>b</ETag></Part>"
                + "<Part><PartNumber>3</PartNumber><ETag>c</ETag></Part></CompleteMultipartUpload>"));
    }

    @Test
    public void errorBodyBecomesServiceException() throws Exception {
        Response raw = new Response.Builder().request(new Request.Builder().url("http://localhost/k").build())
                .protocol(Protocol.HTTP_1_1).code(403).message("Forbidden")
                .body(ResponseBody.create("<Error><Code>AccessDenied</Code><Message>no</Message>"
                        + "<RequestId>r2</RequestId><Resource>/k</Resource></Error>", MediaType.get("application/xml")))
                .build();
        try {
            // Status 403 with an Error document must throw rather than return a result; the
            // exception carries the XML Code and RequestId along with the HTTP status.
            new XmlResultRequest<XmlResult>(new XmlResult(), "http://localhost/k", 1)
                    .parseResponse(new NetResponse<XmlResult>(null, raw));
            fail();
        } catch (ResponseParseException e) {
            assertEquals("AccessDenied", e.errorCode);
            assertEquals(403, e.statusCode);
            assertEquals("r2", e.requestId);
        }
    }

    @Test
    public void bufferSplitsStreamIntoPacketsAndSurvivesBadLength() throws Exception {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(packet("one".getBytes(StandardCharsets.UTF_8)));
        stream.write(packet("two".getBytes(StandardCharsets.UTF_8)));
        byte[] bytes = stream.toByteArray();
        PacketBuffer buffer = new PacketBuffer();
        List<Packet> packets = new ArrayList<>();
        // Feeds the two packets in 7-byte slices, so even the 12-byte prelude is split across
        // calls; the buffer must hold partial frames between feeds.
        for (int off = 0; off < bytes.length; off += 7) {
            packets.addAll(buffer.feed(bytes, off, Math.min(7, bytes.length - off)));
        }
        assertEquals(2, packets.size());
        assertEquals("one", new String(packets.get(0).payload, StandardCharsets.UTF_8));
        assertEquals("two", new String(packets.get(1).payload, StandardCharsets.UTF_8));
        // Headers are parsed as well: the single string header's value reads back as "records".
        assertEquals("records", packets.get(1).headers.get(0).getValue().getString());

        // The first big-endian int is 3, a declared total shorter than any frame (12-byte prelude
        // plus 4-byte CRC), so feed must throw.
        byte[] bad = new byte[16];
        bad[3] = 3;
        try {
            buffer.feed(bad, 0, bad.length);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // After the rejection the buffer is still usable and parses a fresh, well-formed packet.
        byte[] good = packet("three".getBytes(StandardCharsets.UTF_8));
        assertEquals(1, buffer.feed(good, 0, good.length).size());
    }

    @Test
    public void bufferTakesChunkLargerThanOneGrowthStep() throws Exception {
        // One call delivers a payload larger than the initial capacity plus two growth steps, so
        // the buffer cannot count on a single growth step being enough.
        byte[] big = packet(new byte[PacketBuffer.initialCapacity + 2 * PacketBuffer.growthStep]);
        assertEquals(1, new PacketBuffer().feed(big, 0, big.length).size());
    }

    /** prelude (total, headers length, CRC), one string header ":event-type"="records", payload, CRC */
    private static byte[] packet(byte[] payload) {
        byte[] name = ":event-type".getBytes(StandardCharsets.UTF_8);
        byte[] value = "records".getBytes(StandardCharsets.UTF_8);
        // Header block: a 2-byte name length, the name, a 1-byte type, a 2-byte value length and
        // the value; with ":event-type" (11 bytes) and "records" (7 bytes) this comes to 23.
        int headersLength = 2 + name.length + 1 + 2 + value.length;
        // 12 bytes of prelude, 23 of headers, the payload and a 4-byte message CRC; for "one" that
        // totals 42.
        int total = 12 + headersLength + payload.length + 4;
        ByteBuffer buffer = ByteBuffer.allocate(total);
        // The prelude CRC covers only the first 8 bytes, the two lengths, which are already in the
        // backing array when crc reads it.
        buffer.putInt(total).putInt(headersLength).putInt((int) crc(buffer.array(), 8));
        // The type byte is the ordinal of ValueType.STRING, so the frame format depends on that
        // enum's order.
        buffer.putShort((short) name.length).put(name).put((byte) ValueType.STRING.ordinal())
                .putShort((short) value.length).put(value).put(payload);
        // The message CRC covers every byte before it, including the prelude CRC.
        buffer.putInt((int) crc(buffer.array(), total - 4));
        return buffer.array();
    }

    /**
     * The CRC32 of the first length bytes, as an unsigned value in a long; callers cast it to int
     * for the 4-byte field.
     */
    private static long crc(byte[] bytes, int length) {
        CRC32 crc = new CRC32();
        crc.update(bytes, 0, length);
        return crc.getValue();
    }

    @Test
    public void dnsCacheAnswersHostItWasGiven() throws Exception {
        // A shared singleton, so hosts added here stay for any later user of the cache.
        DnsCache cache = DnsCache.getInstance();
        cache.addHosts(Collections.singletonList("localhost"));
        CountDownLatch done = new CountDownLatch(1);
        // Resolution runs asynchronously; the callback counts down the latch, and the test waits
        // up to 10 seconds before it looks the host up.
        cache.refresh(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        List<InetAddress> addresses = cache.lookup("localhost");
        assertTrue(addresses.get(0).isLoopbackAddress());
    }
}
