/*
 * Builds HTTP requests with a signed query string and an optionally AES-encrypted body.
 * Builder.build() copies the builder's settings into a SignedRequest. When encryptSource is set,
 * it also adds a millisecond timestamp param and an encrypted client_info param. buildSignedUrl()
 * signs all params with MD5 and appends them to the URL. getBody() encrypts the body with the same
 * key and a timestamp-based IV taken from params.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SignedRequest {
    public String url;
    public String signKey;
    public String aesKey;
    /**
     * A raw map whose keys and values are cast to String by both buildSignedUrl() and getBody().
     */
    public HashMap params = new HashMap();
    public String body;
    public boolean encrypt;
    public Map<String, Object> extras;
    public Map<String, String> headers;

    public final byte[] getBody() {
        // An empty or null body yields a zero-length array. The result is null only when
        // encryption fails.
        if (TextUtils.isEmpty(this.body)) {
            return new byte[0];
        } else if (this.encrypt) {
            String encryptKey = this.aesKey;
            // Put into params by Builder.build() only when encryptSource was non-empty. If it is
            // absent, the IV is too short, init throws, and null is returned.
            String timestamp = (String) this.params.get("timestamp");
            String data = this.body;
            byte[] encryptedData;
            try {
                // The IV is the request timestamp followed by "000".
                String iv = timestamp + "000";
                // getBytes() uses the platform default charset. AES accepts only 16-, 24- or
                // 32-byte keys; any other length throws InvalidKeyException and null is returned.
                SecretKeySpec newKey = new SecretKeySpec(encryptKey.getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // Mode 1 is Cipher.ENCRYPT_MODE. CBC needs a 16-byte IV, which a 13-digit
                // millisecond timestamp plus "000" provides.
                cipher.init(1, newKey, new IvParameterSpec(iv.getBytes()));
                byte[] encodedBytes = cipher.doFinal(data.getBytes());
                // Flag 0 is Base64.DEFAULT, so the returned bytes can contain line breaks.
                encryptedData = Base64.encode(encodedBytes, 0);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                encryptedData = null;
            } catch (InvalidKeyException e) {
                e.printStackTrace();
                encryptedData = null;
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
                encryptedData = null;
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
                encryptedData = null;
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
                encryptedData = null;
            } catch (BadPaddingException e) {
                e.printStackTrace();
                encryptedData = null;
            }
            // Null only when one of the cipher exceptions above was caught.
            return encryptedData;
        } else {
            return this.body.getBytes();
        }
    }

    public final String buildSignedUrl() {
        String url = this.url;
        String signKey = this.signKey;
        HashMap params = this.params;
        // The TreeSet sorts the keys, so the signed string does not depend on HashMap order. For
        // example, params {b=2, a=1} with signKey K sign "a=1&b=2&key=K".
        TreeSet sortedParams = new TreeSet(params.keySet());
        StringBuilder sortedParamsBuilder = new StringBuilder();
        Iterator sortedParamsIt = sortedParams.iterator();
        while (sortedParamsIt.hasNext()) {
            String key = (String) sortedParamsIt.next();
            sortedParamsBuilder.append(key).append("=");
            sortedParamsBuilder.append((String) params.get(key)).append("&");
        }
        // signKey ends the signed string but is not added to the query; only its effect on the
        // hash is sent.
        sortedParamsBuilder.append("key").append("=").append(signKey);
        String signedParams = sortedParamsBuilder.toString();
        String signature = signedParams == null ? null : CommonHelper.md5Hex(signedParams.getBytes());
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        // Query params follow HashMap iteration order, not the sorted order; only the sign value
        // depends on the sorting.
        Iterator paramsIt = params.entrySet().iterator();
        while (paramsIt.hasNext()) {
            Map.Entry entry = (Map.Entry) paramsIt.next();
            uriBuilder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        // The sign param is appended after all other params.
        uriBuilder.appendQueryParameter("sign", signature);
        return uriBuilder.build().toString();
    }

    public static final class Builder {
        public String url;
        public String signKey;
        public String aesKey;
        /**
         * Plain text that build() encrypts into client_info. Nothing is added when it is empty.
         */
        public String encryptSource;
        public HashMap params = new HashMap();
        public String body;
        public boolean encrypt;
        public Map<String, Object> extras;
        public Map<String, String> headers;

        static {
            new HashSet<>(Arrays.asList(new String[]{"uuid", "imei", "gaid"}));
        }

        public Builder(String url) {
            this.url = url;
        }

        /**
         * An empty or null body keeps any previously set body, but encrypt is updated either way.
         */
        public final void setBody(String body, boolean encrypt, boolean compress
                ) {
            this.encrypt = encrypt;
            if (!TextUtils.isEmpty(body)) {
                if (compress) {
                    this.body = body;
                } else {
                    this.body = body;
                }
            }
        }

        public final void putParams(HashMap params) {
            this.params.putAll(params);
        }

        public final SignedRequest build() {
            SignedRequest request = new SignedRequest();
            request.url = this.url;
            request.signKey = this.signKey;
            // The maps are copied, so later builder changes do not reach the built request.
            request.params.putAll(this.params);
            request.aesKey = this.aesKey;
            request.body = this.body;
            request.encrypt = this.encrypt;
            request.extras = this.extras == null ? null : new HashMap<>(this.extras);
            request.headers = this.headers == null ? null : new HashMap<>(this.headers);
            String info = null;
            if (TextUtils.isEmpty(info) || request.extras == null) {
                if (!TextUtils.isEmpty(this.encryptSource)) {
                    // One timestamp feeds both the timestamp param and the client_info IV.
                    // getBody() later reads it back from params for its own IV.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    request.params.put("timestamp", timestamp);
                    String source = this.encryptSource;
                    String encryptKey = this.aesKey;
                    String clientInfo;
                    if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(encryptKey) && !TextUtils.isEmpty(timestamp)) {
                        try {
                            String iv = timestamp + "000";
                            SecretKeySpec newKey = new SecretKeySpec(encryptKey.getBytes(), "AES");
                            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                            cipher.init(1, newKey, new IvParameterSpec(iv.getBytes()));
                            // Flag 2 is Base64.NO_WRAP, which gives a single-line value for the
                            // query.
                            clientInfo = Base64.encodeToString(cipher.doFinal(source.getBytes()), 2);
                        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
                            e.printStackTrace();
                            // On any failure, client_info is still sent, as an empty string.
                            clientInfo = "";
                        }
                    } else {
                        clientInfo = "";
                    }
                    request.params.put("client_info", clientInfo);
                }
            } else {
                request.extras.put("client_info", info);
            }
            // The builder's params are emptied after copying, so a second build() starts without
            // them while the other fields stay set.
            this.params.clear();
            return request;
        }
    }
}
