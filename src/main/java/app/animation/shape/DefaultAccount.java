package app.animation.shape;

import android.text.TextUtils;

import java.security.SecureRandom;

/** The guest account of this install: ten random digits, made once and kept in the preferences. */
public class DefaultAccount {
    public static final String KEY = "pay_guest_account";

    public static String getAccountId() {
        String id = PrefsUtil.getString(KEY, "");
        if (TextUtils.isEmpty(id)) {
            SecureRandom random = new SecureRandom();
            StringBuilder digits = new StringBuilder();
            digits.append(1 + random.nextInt(9));
            while (digits.length() < 10) {
                digits.append(random.nextInt(10));
            }
            id = digits.toString();
            PrefsUtil.putString(KEY, id);
        }
        return id;
    }
}
