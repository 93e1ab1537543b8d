/*
 * An immutable settings object for a dialog, filled through a fluent Builder. Callers chain
 * setters on a Builder and then call build(), which passes the builder to the DialogConfig
 * constructor. The constructor copies seven values into final fields: callback, title, message,
 * confirm text, cancel text, hint and tag. Anything left unset stays null.
 */
package app.animation.shape;

public class DialogConfig {

    public final ReportListener callback;
    public final String title;
    public final String message;
    public final String confirmText;
    public final String cancelText;
    public final String hint;
    public final String tag;

    /**
     * Values are copied when the config is built, so later setter calls on the same builder do not
     * change this config. The callback object itself is shared, not copied.
     */
    public DialogConfig(Builder builder) {
        callback = builder.callback;
        title = builder.title;
        message = builder.message;
        confirmText = builder.confirmText;
        cancelText = builder.cancelText;
        hint = builder.hint;
        tag = builder.tag;
        boolean isCancelable = builder.cancelable;
        String builderHint = builder.hint;
        String footer = builder.footer;
    }

    public static class Builder{

        public ReportListener callback;
        public String title;
        public String message;
        public String confirmText;
        public String cancelText;
        public String hint;
        public String tag;
        public String subtitle;
        public String footer;
        public boolean cancelable;

        /**
         * Every field starts as null, and cancelable starts as false. A config built without
         * calling any setter therefore has only null values.
         */
        public Builder(){
            callback = null;
            title = null;
            message = null;
            confirmText = null;
            cancelText = null;
            hint = null;
            tag = null;
            subtitle = null;
            footer = null;
            cancelable = false;

        }

        /**
         * Each setter stores its value and returns the same builder, which allows chaining such as
         * new Builder().setTitle(t).setMessage(m).build().
         */
        public Builder setCallback(ReportListener callback){
            this.callback = callback;
            return this;
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setMessage(String message){
            this.message = message;
            return this;
        }

        public Builder setConfirmText(String confirmText){
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText){
            this.cancelText = cancelText;
            return this;
        }

        public Builder setHint(String hint){
            this.hint = hint;
            return this;
        }

        public Builder setTag(String tag){
            this.tag = tag;
            return this;
        }

        public Builder setSubtitle(String subtitle){
            this.subtitle = subtitle;
            return this;
        }

        public Builder setCancelable(boolean isCancelable){
            this.cancelable = isCancelable;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current state, so one builder can
         * produce several configs that differ only in later changes.
         */
        public DialogConfig build(){
            return new DialogConfig(this);
        }
    }
}
