/*
 * Stores an encrypted token with issue and expiry times and a signature. getToken decrypts the
 * token using, as the key, a string built from the two encoded timestamps, so both must be set
 * before it is called.
 */
package app.animation.shape;

public class SignedToken implements TokenProvider, Validatable {
    public String keyId;
    public long expiresAt;
    public long issuedAt;
    public String signature;
    public String token;
    
    public final String decryptToken(String token, String key) {
        byte[] decoded = TokenCipher.decrypt(key, token);
        // Returns null when TokenCipher.decrypt yields null.
        return decoded != null ? new String(TokenCipher.decode(decoded)) : null;
    }

    @Override
    public boolean isValid() {
        long now = TimeUtils.now();
        // Strict window with a 60-unit margin before expiry: with issuedAt 1000 and expiresAt
        // 2000, a now value of 1001 through 1939 is valid.
        return now > this.issuedAt && now < this.expiresAt - 60;
    }

    @Override
    public String getKey() {
        // Returns the signature field, not keyId.
        return this.signature;
    }

    @Override
    public String getToken() {
        return decryptToken(this.token, this.buildSignatureString());
    }
    
    public String getKeyId() {
        return this.keyId;
    }

    @Override
    public String buildSignatureString() {
        return TokenCipher.encode(issuedAt) + ";" + TokenCipher.encode(this.expiresAt);
    }
}
