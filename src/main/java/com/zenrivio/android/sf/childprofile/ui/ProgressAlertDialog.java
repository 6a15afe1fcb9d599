/*
 * Shows a modal dialog that always plays a frame-animated progress image and can add a title, a
 * message with clickable web links, up to three styled buttons and a custom view. Builder setters
 * fill one DialogAttrs object that create hands to the dialog itself, and onCreate reads it
 * through init, whose setup steps look up views only after the layout is set. A button click
 * becomes a Message for a main-looper handler, which calls that button's listener and then, unless
 * auto-dismiss is off, dismisses the dialog. The static create and show overloads all lead into
 * the eight-argument create.
 */
package com.zenrivio.android.sf.childprofile.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.R;
import com.zenrivio.android.debug.LeakTracer;
import com.zenrivio.utils.CompatibilityUtils;
import com.ixsarix.utils.StringUtils;

import java.lang.ref.WeakReference;

public class ProgressAlertDialog extends Dialog implements DialogInterface {
    /**
     * Value for Builder.setBtnPaneOrientation; DialogAttrs starts that field at 0.
     */
    public static final int BTN_PANE_HORIZONTAL = 1;
    public static final int BTN_STYLE_PRIMARY = 0; // first button in the bottom
    // buttons
    public static final int BTN_STYLE_SECONDARY = 1; // default second button
    // style
    public static final DialogInterface.OnKeyListener DISABLE_SEARCH_KEY = new DialogInterface.OnKeyListener() {
        // Swallows only the search key, so the dialog cannot be left through search while it is
        // up.
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // indicate that search was consumed if triggered
            if (KeyEvent.KEYCODE_SEARCH == keyCode) {
                return true;
            }
            // Every other key, back included, falls through to the normal dialog handling.
            return false;
        }
    };

    /**
     * Listener for a button whose only job is to close the dialog; with auto-dismiss on, a second
     * dismiss message follows it.
     */
    public static final DialogInterface.OnClickListener DISMISS_ON_CLICK = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * All settings for one dialog. The Builder and the dialog share the same instance, so a
     * Builder setter called after create, or the dialog's own setMessage, changes what onCreate
     * and later setup calls read.
     */
    public static class DialogAttrs {
        protected OnCreateListener mOnCreateListener;
        private CharSequence message;
        private boolean messageBold;
        private DialogInterface.OnClickListener neutralListener;
        private CharSequence neutralText;
        private int neutralStyle;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence negativeText;
        private int negativeStyle;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence positiveText;
        private int positiveStyle;
        private CharSequence title;
        private DialogInterface.OnKeyListener keyListener;
        private boolean cancelable;
        private DialogInterface.OnCancelListener cancelListener;
        private int buttonPaneOrientation;
        private View customView;

        /**
         * Defaults: positive button primary, neutral and negative secondary, cancelable, message
         * not bold.
         */
        public DialogAttrs() {
            buttonPaneOrientation = 0;
            positiveStyle = BTN_STYLE_PRIMARY;
            negativeStyle = BTN_STYLE_SECONDARY;
            neutralStyle = BTN_STYLE_SECONDARY;
            cancelable = true;
            messageBold = false;
        }
    }

    /**
     * Collects settings into DialogAttrs through chained setters; nothing touches views until the
     * dialog's onCreate runs.
     */
    public static class Builder {
        private Context context;
        private DialogAttrs attrs;

        public Builder(Context context) {
            this.context = context;
            attrs = new DialogAttrs();
        }

        /**
         * A cancelable dialog also cancels on an outside touch. The cancel listener is set even
         * when null, while a key listener is installed only when one was given.
         */
        public ProgressAlertDialog create() {
            ProgressAlertDialog dialog = new ProgressAlertDialog(context, attrs);
            dialog.setCancelable(attrs.cancelable);
            if (attrs.cancelable)
                dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(attrs.cancelListener);
            if (attrs.keyListener != null) {
                dialog.setOnKeyListener(attrs.keyListener);
            }
            return dialog;
        }

        public Builder setBtnPaneOrientation(int buttonPaneOrientation) {
            attrs.buttonPaneOrientation = buttonPaneOrientation;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            attrs.cancelable = cancelable;
            return this;
        }

        /**
         * getText keeps any styling in the string resource.
         */
        public Builder setMessage(int resId) {
            attrs.message = context.getText(resId);
            return this;
        }

        /**
         * The style must be BTN_STYLE_PRIMARY or BTN_STYLE_SECONDARY; any other value makes
         * applyButtonStyle throw when the dialog is created.
         */
        public Builder setNegativeButton(int resId, int style, DialogInterface.OnClickListener listener) {
            attrs.negativeListener = listener;
            attrs.negativeStyle = style;
            attrs.negativeText = context.getText(resId);
            return this;
        }

        public Builder setNeutralButton(int resId, int style, DialogInterface.OnClickListener listener) {
            attrs.neutralListener = listener;
            attrs.neutralStyle = style;
            attrs.neutralText = context.getText(resId);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            attrs.cancelListener = listener;
            return this;
        }

        /**
         * The listener runs at the end of onCreate, after every panel and button is set up, so it
         * can reach the buttons through the getters.
         */
        public Builder setOnCreateListener(OnCreateListener listener) {
            attrs.mOnCreateListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            attrs.keyListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId, int style, DialogInterface.OnClickListener listener) {
            attrs.positiveListener = listener;
            attrs.positiveStyle = style;
            attrs.positiveText = context.getText(resId);
            return this;
        }

        public Builder setTitle(int resId) {
            attrs.title = context.getText(resId);
            return this;
        }

        public Builder setView(View view) {
            attrs.customView = view;
            return this;
        }

        /**
         * Creates and shows in one step and returns the dialog so the caller can dismiss it later.
         */
        public ProgressAlertDialog show() {
            ProgressAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public Builder setMessage(int resId, boolean messageBold) {
            attrs.message = context.getText(resId);
            attrs.messageBold = messageBold;
            return this;
        }

        public Builder setTitle(CharSequence text) {
            attrs.title = text;
            return this;
        }

        /**
         * Overload taking a plain String; the bold flag makes setupMessage use StringUtils instead
         * of setText.
         */
        public Builder setMessage(String stringMsg, boolean messageBold2) {
            attrs.message = stringMsg;
            attrs.messageBold = messageBold2;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, int style, DialogInterface.OnClickListener listener) {
            attrs.negativeListener = listener;
            attrs.negativeStyle = style;
            attrs.negativeText = text;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, int style, DialogInterface.OnClickListener listener) {
            attrs.neutralListener = listener;
            attrs.neutralStyle = style;
            attrs.neutralText = text;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, int style, DialogInterface.OnClickListener listener) {
            attrs.positiveListener = listener;
            attrs.positiveStyle = style;
            attrs.positiveText = text;
            return this;
        }

        public Builder setMessage(CharSequence text) {
            attrs.message = text;
            return this;
        }
    }

    /**
     * Hook for changing the dialog after its views exist, called once from onCreate.
     */
    public interface OnCreateListener {
        public void onCreateDialog(ProgressAlertDialog dialog);
    }

    /**
     * Bound to the main looper, so listeners and dismissal run on the UI thread whichever thread
     * built the dialog. The dialog is held weakly for listener calls, so dialogRef.get() can pass
     * null to a listener once the dialog has been collected.
     */
    private static final class DismissHandler extends Handler {
        private WeakReference<DialogInterface> dialogRef;

        public DismissHandler(DialogInterface dialog) {
            super(Looper.getMainLooper());
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // The Android button constants are negative (positive -1, negative -2, neutral -3), so
            // the dismiss code 1 never clashes with them.
            switch (msg.what) {
            case DialogInterface.BUTTON_POSITIVE:
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL:
                // obj is the listener that setButtonMessage stored with this code.
                DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) msg.obj;
                listener.onClick(dialogRef.get(), msg.what);
                break;

            case 1:
                // The dismiss message carries the dialog in obj, not through the weak reference.
                DialogInterface dialog = (DialogInterface) msg.obj;
                dialog.dismiss();
                break;
            }
        }
    }

    /**
     * Shortest overload: progress false, not cancelable, no cancel listener and no button, through
     * the chain of overloads down to the eight-argument create.
     */
    public static ProgressAlertDialog create(Context context, CharSequence title, CharSequence message) {
        return create(context, title, message, false);
    }

    public static ProgressAlertDialog show(Context context, CharSequence title, CharSequence message) {
        return show(context, title, message, false);
    }

    /**
     * Fields below, except autoDismiss, context, attrs and handler, are filled by the setup
     * methods during onCreate and stay null before it.
     */
    private ImageView progressView;

    /**
     * Read on every click, so changing it with setAutoDismiss takes effect at once.
     */
    private boolean autoDismiss = true;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;
    private TextView titleView;
    /**
     * A DismissHandler created in each constructor; it is the target of every button and dismiss
     * message.
     */
    private Handler handler;
    private View buttonPanel;
    private View padding12;
    private View padding23;
    private View titlePanel;
    private View contentPanel;
    private Window window;
    private DialogAttrs attrs;
    /**
     * Template messages, one per button that has a listener; each click sends a copy, so the
     * template stays usable for the next click.
     */
    private Message positiveMessage;
    private Message negativeMessage;
    private Message neutralMessage;
    private Context context;

    public ProgressAlertDialog(Context context) {
        super(context);
        this.context = context;
        this.attrs = new DialogAttrs();
        handler = new DismissHandler(this);
        LeakTracer.m(this, "ProgressAlertDialog");
    }

    /**
     * Constructor the Builder uses; the attrs passed in are kept by reference, not copied.
     */
    public ProgressAlertDialog(Context context, DialogAttrs attrs) {
        super(context);
        this.context = context;
        this.attrs = attrs;
        handler = new DismissHandler(this);
        LeakTracer.m(this, "ProgressAlertDialog");
    }

    /**
     * Routes clicks from the three buttons. The listener message is queued before the dismiss
     * message on the same looper, so the listener runs first. Example: a positive click with
     * auto-dismiss on queues what=-1, which calls listener.onClick(dialog, -1), then what=1, which
     * dismisses. A button without a listener only queues the dismiss.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Message message = null;
            if ((view == positiveButton) && (positiveMessage != null)) {
                message = Message.obtain(positiveMessage);
            } else if ((view == negativeButton) && (negativeMessage != null)) {
                message = Message.obtain(negativeMessage);
            } else if ((view == neutralButton) && (neutralMessage != null)) {
                message = Message.obtain(neutralMessage);
            }

            // Null when the clicked button has no stored message, that is no listener.
            if (message != null) {
                message.sendToTarget();
            }

            // With auto-dismiss off the dialog stays open and the listener has to dismiss it.
            if (autoDismiss) {
                handler.obtainMessage(1, ProgressAlertDialog.this).sendToTarget();
            }
        }
    };

    /**
     * Both styles make the text bold and differ only in background drawable and text colour list;
     * any other value, such as 2, throws.
     */
    private void applyButtonStyle(Button button, int style) {
        switch (style) {
        case BTN_STYLE_PRIMARY:
            CompatibilityUtils.setBackgroundResource(button, R.drawable.bg_button_primary);
            button.setTextColor(context.getResources().getColorStateList(R.color.primary_btn_text_color));
            button.setTypeface(null, Typeface.BOLD);
            break;

        case BTN_STYLE_SECONDARY:
            CompatibilityUtils.setBackgroundResource(button, R.drawable.bg_button_secondary);
            button.setTextColor(context.getResources().getColorStateList(R.color.secondary_btn_text_color));
            button.setTypeface(null, Typeface.BOLD);
            break;

        default:
            throw new IllegalArgumentException("Unsupported button style" + style);
        }
    }

    /**
     * The progress flag is passed on as the indeterminate argument.
     */
    public static ProgressAlertDialog create(Context context, CharSequence title, CharSequence message, boolean progress) {
        return create(context, title, message, progress, false);
    }

    public static ProgressAlertDialog show(Context context, CharSequence title, CharSequence message, boolean progress) {
        return show(context, title, message, progress, false);
    }

    /**
     * Button getters return null before onCreate, since setupButtons assigns them.
     */
    public Button getNegativeButton() {
        return negativeButton;
    }

    public Button getNeutralButton() {
        return neutralButton;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    /**
     * requestWindowFeature has to come before setContentView, and each setup step looks up views
     * from that layout, so setContentView must stay ahead of them. setupCustomPanel reads the
     * window field, so init relies on onCreate having set it.
     */
    protected void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sf_progress_alert_dialog);
        getWindow();
        setupTitle();
        setupProgress();
        setupMessage();
        setupButtons();
        setupCustomPanel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before init because setupCustomPanel looks up its views through this field.
        window = getWindow();
        init();
        // Runs after init so the listener sees fully configured views.
        if(attrs.mOnCreateListener != null) {
            attrs.mOnCreateListener.onCreateDialog(this);
        }
    }

    @Override
    public boolean onSearchRequested() {
        return false; // disable default behavior
    }

    /**
     * Controls whether buttonClickListener queues a dismiss after the listener.
     */
    public void setAutoDismiss(boolean autodismiss) {
        this.autoDismiss = autodismiss;
    }

    /**
     * Writes into the shared attrs and reruns setupMessage; a null message hides the content
     * panel.
     */
    public void setMessage(CharSequence message) {
        attrs.message = message;
        setupMessage();
    }

    /**
     * Maps button1 to positive, button2 to neutral and button3 to negative, wires and styles each
     * labelled button, then shows separators by how many buttons have text.
     */
    private void setupButtons() {
        buttonPanel = findViewById(R.id.button_panel);
        positiveButton = (Button) findViewById(R.id.button1);
        neutralButton = (Button) findViewById(R.id.button2);
        negativeButton = (Button) findViewById(R.id.button3);
        padding12 = findViewById(R.id.padding12);
        padding23 = findViewById(R.id.padding23);
        // No labels at all hide the whole button panel; 8 is View.GONE.
        if ((attrs.positiveText == null) && (attrs.negativeText == null) && (attrs.neutralText == null)) {
            if (this.buttonPanel != null) {
                this.buttonPanel.setVisibility(8);
            }
        } else {
            // Counts the buttons that have text; it chooses the separators further down.
            int length = 0;
            if (attrs.positiveText != null) {
                length++;
                if (positiveButton != null) {
                    positiveButton.setOnClickListener(buttonClickListener);
                    applyButtonStyle(positiveButton, attrs.positiveStyle);
                    positiveButton.setText(attrs.positiveText);
                    if (attrs.positiveListener != null) {
                        // Without a listener no message is stored, so a click on this button only
                        // auto-dismisses.
                        setButtonMessage(DialogInterface.BUTTON_POSITIVE, attrs.positiveListener);
                    }
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            if (attrs.neutralText != null) {
                length++;
                if (neutralButton != null) {
                    neutralButton.setOnClickListener(buttonClickListener);
                    applyButtonStyle(neutralButton, attrs.neutralStyle);
                    neutralButton.setText(attrs.neutralText);
                    if (attrs.neutralListener != null) {
                        setButtonMessage(DialogInterface.BUTTON_NEUTRAL, attrs.neutralListener);
                    }
                }
            } else {
                neutralButton.setVisibility(View.GONE);
            }
            if (attrs.negativeText != null) {
                length++;
                if (negativeButton != null) {
                    negativeButton.setOnClickListener(buttonClickListener);
                    negativeButton.setText(attrs.negativeText);
                    applyButtonStyle(negativeButton, attrs.negativeStyle);
                    if (attrs.negativeListener != null) {
                        setButtonMessage(DialogInterface.BUTTON_NEGATIVE, attrs.negativeListener);
                    }
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            // Three buttons show both separators. With two, padding12 shows when positive is one
            // of them, otherwise padding23. Example: neutral and negative set gives length 2 with
            // positive null, so only padding23 shows. With one button neither separator is changed
            // here.
            if (length == 3) {
                if (this.padding23 != null) {
                    padding23.setVisibility(View.VISIBLE);
                }
                if (this.padding12 != null) {
                    padding12.setVisibility(View.VISIBLE);
                }
            } else if (length == 2) {
                if (attrs.positiveText != null) {
                    if (this.padding12 != null) {
                        padding12.setVisibility(View.VISIBLE);
                    }
                } else if ((attrs.negativeText != null) && (this.padding23 != null)) {
                    padding23.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Looks up its views on each call, so it works both from init and from setMessage later.
     */
    private void setupMessage() {
        contentPanel = findViewById(R.id.content_panel);
        messageView = (TextView) findViewById(R.id.message);
        // A null message hides the content panel; 8 is View.GONE.
        if (attrs.message == null) {
            if (this.contentPanel != null) {
                this.contentPanel.setVisibility(8);
            }
        } else if (messageView != null) {
            if (this.contentPanel != null) {
                this.contentPanel.setVisibility(View.VISIBLE);
            }
            if (attrs.messageBold) {
                // The bold path passes attrs.message as a String, so spans from a styled resource
                // are not kept here.
                StringUtils.applyBoldStylesToString(messageView, attrs.message.toString());
            } else {
                messageView.setText(attrs.message);
            }
            // Runs after the text is set, turning web addresses in it into clickable links.
            Linkify.addLinks(messageView, Linkify.WEB_URLS);
        }
    }

    /**
     * A custom view fills the FrameLayout inside the custom panel; without one the whole panel is
     * hidden.
     */
    private void setupCustomPanel() {
        if (attrs.customView != null) {
            final FrameLayout custom = (FrameLayout) window.findViewById(R.id.custom);
            custom.addView(attrs.customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            window.findViewById(R.id.customPanel).setVisibility(8);
        }
    }

    /**
     * Runs for every dialog: the progress drawable must be an AnimationDrawable, since its
     * background is cast to one and started at once.
     */
    private void setupProgress() {
        progressView = (ImageView) findViewById(R.id.progress);
        progressView.setBackgroundResource(R.drawable.progress_dialog_animation);
        AnimationDrawable frameAnimation = (AnimationDrawable) progressView.getBackground();
        frameAnimation.start();
    }

    /**
     * A null title hides the title panel; otherwise the text gets the screen title colour from
     * resources.
     */
    private void setupTitle() {
        titlePanel = findViewById(R.id.title_panel);
        titleView = (TextView) findViewById(R.id.alert_title);
        ImageView iconView = (ImageView) findViewById(R.id.icon);
        if (attrs.title == null) {
            if (this.titlePanel != null) {
                titlePanel.setVisibility(8);
            }
        } else if (this.titleView != null) {
            titleView.setText(attrs.title);
            int color = context.getResources().getColor(R.color.screen_title_text_color);
            titleView.setTextColor(color);
        }
    }

    /**
     * The message is obtained from the handler, so its target is set; what holds the button code
     * and obj the listener. Codes other than the three buttons throw.
     */
    private void setButtonMessage(int which, DialogInterface.OnClickListener listener) {
        Message message = handler.obtainMessage(which, listener);
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveMessage = message;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                negativeMessage = message;
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                neutralMessage = message;
                break;

            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Passes a null cancel listener, keeping the dialog otherwise as configured.
     */
    public static ProgressAlertDialog create(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
        return create(context, title, message, indeterminate, cancelable, ((OnCancelListener) null));
    }

    public static ProgressAlertDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
        return show(context, title, message, indeterminate, cancelable, ((OnCancelListener) null));
    }

    /**
     * Gives an empty label with a null listener; the eight-argument create adds a negative button
     * only for a non-null listener, so no button appears.
     */
    public static ProgressAlertDialog create(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener) {
        return create(context, title, message, indeterminate, cancelable, cancelListener, "",
                null);
    }

    public static ProgressAlertDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener) {
        return show(context, title, message, indeterminate, cancelable, cancelListener, "",
                null);
    }

    /**
     * Builds through the Builder so title and message may be null and are then hidden. The
     * negative button appears only when neg is non-null, always in secondary style. The
     * search-blocking key listener goes in through the Builder and again on the dialog.
     */
    public static ProgressAlertDialog create(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener, CharSequence negative, OnClickListener neg) {
        Builder builder = new Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setOnCancelListener(cancelListener);
        if(neg != null) {
            builder.setNegativeButton(negative, ProgressAlertDialog.BTN_STYLE_SECONDARY, neg);
        }
        builder.setOnKeyListener(ProgressAlertDialog.DISABLE_SEARCH_KEY);
        ProgressAlertDialog dialog = builder.create();
        dialog.setOnKeyListener(ProgressAlertDialog.DISABLE_SEARCH_KEY);
        return dialog;
    }

    /**
     * Same as the eight-argument create, then shows the dialog before returning it.
     */
    public static ProgressAlertDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener, CharSequence negative, OnClickListener neg) {
        ProgressAlertDialog dialog = create(context, title, message, indeterminate, cancelable, cancelListener, negative,
                neg);
        dialog.show();
        return dialog;

    }

}
