/*
 * Collects dialog settings through a fluent Builder whose setters each return the same builder,
 * then build() copies them into a new AlertParams. The constructor reads most values through
 * Builder's static getters and reads the theme id straight from the field. DialogListener declares
 * the show, dismiss and cancel callbacks a caller can attach. No value is checked, so a null
 * title, text, icon or listener passes through unchanged.
 */
package app.animation.shape;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class AlertParams {
    public Context context;
    public String title;
    public String message;

    public String positiveButtonText;
    public String negativeButtonText;
    /**
     * The constructor always overwrites this true default with Builder.cancelable, which starts as
     * false, so a built AlertParams is cancelable only after setCancelable(true).
     */
    public boolean cancelable = true;
    public Drawable icon;
    public DialogListener listener;

    public int themeResId;
    /**
     * Each value is read once here, so setter calls made on the builder afterwards do not change
     * this instance.
     */
    public AlertParams(Builder builder) {
        this.context = Builder.getContext(builder);
        this.title = Builder.getTitle(builder);
        this.message = Builder.getMessage(builder);
        this.positiveButtonText = Builder.getPositiveButtonText(builder);
        this.negativeButtonText = Builder.getNegativeButtonText(builder);
        this.cancelable = Builder.isCancelable(builder);
        this.icon = Builder.getIcon(builder);
        this.listener =Builder.getListener(builder);
        View view = builder.customView;
        // Stays 0 unless setThemeResId was called on the builder.
        this.themeResId = builder.themeResId;
    }
    public interface DialogListener {
        void onDismiss(DialogInterface dialog);

        void onShow(DialogInterface dialog);

        void onCancel(DialogInterface dialog);

    }

    public static final class Builder {
        public Context context;
        public String title;
        public String message;
        public String positiveButtonText;
        public String negativeButtonText;
        public boolean cancelable;
        public Drawable icon;
        public DialogListener listener;
        public int themeResId;
        public View customView;
        /**
         * Only the context is supplied up front; every other field keeps its Java default (null,
         * false or 0) until its setter runs.
         */
        public Builder(Context context) {
            this.context = context;

        }
        public Builder setTitle( String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage( String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButtonText( String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }
        public Builder setNegativeButtonText( String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }
        public Builder setListener( DialogListener listener) {
            this.listener = listener;
            return this;
        }
        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        /**
         * Each call creates a new AlertParams from the builder's current state, so one builder can
         * produce several instances.
         */
        public AlertParams build() {
            return new AlertParams(this);
        }

        /**
         * These static accessors take the builder as an argument, and the AlertParams constructor
         * uses them to read each value.
         */
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getMessage (Builder builder) {
            return builder.message;
        }

        public static String getPositiveButtonText( Builder builder) {
            return builder.positiveButtonText;
        }
        public static String getNegativeButtonText( Builder builder) {
            return builder.negativeButtonText;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static Drawable getIcon(Builder builder) {
            return builder.icon;
        }

        public static DialogListener getListener(Builder builder) {
            return builder.listener;
        }




    }


}
