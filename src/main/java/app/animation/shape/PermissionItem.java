/*
 * Holds a permission entry's type plus an optional numeric code and message.
 */
package app.animation.shape;

public class PermissionItem {
        public int type;
        public int code;
        public String message;

        /**
         * All shorter constructors delegate to the three-argument one, so a missing code becomes 0
         * and a missing message null.
         */
        public PermissionItem(int type) {
            this(type, 0, null);
        }

        public int getCode() {
            return code;
        }

        public int getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public PermissionItem(int type, int code) {
            this(type, code, null);
        }

        public PermissionItem(int type, String message) {
            this(type, 0, message);
        }

        /**
         * Fields stay public and mutable, so the getters are not the only access path.
         */
        public PermissionItem(int type, int code, String message) {
            this.type = type;
            this.code = code;
            this.message = message;
        }
    }
