/*
 * Builds the whole dialog layout in code the first time it is shown, from a Params object it
 * shares with its Builder rather than a copy. The builder only fills that object, and onCreate
 * turns it into a white column of title, scrollable message, custom view, button pane and a hidden
 * progress row. Each button comes from addButton, which styles it and wires a click that calls the
 * caller's listener with the DialogInterface button constant and then may dismiss. The view
 * getters return null until onCreate has run.
 */
package com.zenrivio.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The app's dialog: a title, a message (plain or HTML), an optional custom view, and up to three
 * buttons in a pane laid out horizontally or vertically. Each button has a style: 0 is the primary
 * (filled) look, any other value the secondary (outlined) look. A progress layout, hidden at first,
 * can replace the button pane while work runs.
 * <p>
 * The dialog reads what its {@link Builder} holds when it is first shown, so settings made on the
 * builder after {@link Builder#create()} still reach it. A button click calls its listener and
 * then dismisses the dialog unless {@link #setAutoDismiss(boolean)} turned that off.
 */
public class AlertDialog extends Dialog {

    /**
     * Fill colour of style-0 buttons, and outline and text colour of the other style.
     */
    private static final int PRIMARY_COLOR = Color.rgb(0xC0, 0x1C, 0x2B);
    private static final int TEXT_COLOR = Color.rgb(0x21, 0x21, 0x21);

    /**
     * The same instance the Builder keeps filling; nothing here reads it before onCreate.
     */
    private final Params params;
    private boolean autoDismiss = true;
    /**
     * Set once setCancelable is called on the dialog itself, so that call wins over the builder's
     * value that onCreate would otherwise apply later.
     */
    private boolean cancelableSetOnDialog;

    private LinearLayout buttonPanel;
    private LinearLayout progressLayout;
    private ProgressBar progressBar;
    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;

    protected AlertDialog(Context context, Params params) {
        super(context);
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the platform title bar; the title is drawn by the TextView below instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = dp(20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(TEXT_COLOR);
        titleView.setPadding(0, 0, 0, dp(12));
        // A null title keeps the view in the layout but GONE, so it takes no space.
        if (params.title != null) {
            titleView.setText(params.title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        root.addView(titleView);

        if (params.message != null) {
            TextView messageView = new TextView(context);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            messageView.setTextColor(TEXT_COLOR);
            messageView.setGravity(params.msgViewGravity);
            // In HTML mode the message is flattened with toString and parsed, so any spans already
            // on the CharSequence are lost; otherwise it is set as given.
            messageView.setText(params.descriptionFromHtml
                    ? Html.fromHtml(params.message.toString(), Html.FROM_HTML_MODE_LEGACY) : params.message);
            ScrollView scroll = new ScrollView(context);
            scroll.addView(messageView);
            // Height 0 with weight 1 gives the scroll view whatever vertical space the other
            // children leave, so a long message scrolls instead of pushing the buttons off screen.
            root.addView(scroll, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        if (params.view != null) {
            FrameLayout custom = new FrameLayout(context);
            // A view can have only one parent, and addView throws if it already has one, so a view
            // reused from an earlier dialog is detached first.
            if (params.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) params.view.getParent()).removeView(params.view);
            }
            custom.addView(params.view);
            root.addView(custom);
        }

        buttonPanel = new LinearLayout(context);
        buttonPanel.setOrientation(params.btnPaneOrientation);
        buttonPanel.setPadding(0, dp(16), 0, 0);
        // Buttons join the pane in this order, so the positive one is always first (left or top)
        // and the neutral one last; a kind the builder never set yields null and no view.
        positiveButton = addButton(params.positive, DialogInterface.BUTTON_POSITIVE);
        negativeButton = addButton(params.negative, DialogInterface.BUTTON_NEGATIVE);
        neutralButton = addButton(params.neutral, DialogInterface.BUTTON_NEUTRAL);
        root.addView(buttonPanel);

        progressLayout = new LinearLayout(context);
        progressLayout.setGravity(Gravity.CENTER);
        progressLayout.setPadding(0, dp(16), 0, 0);
        progressBar = new ProgressBar(context);
        progressLayout.addView(progressBar);
        // Hidden until a caller swaps it for the button pane through the getters.
        progressLayout.setVisibility(View.GONE);
        root.addView(progressLayout);

        setContentView(root);
        if (getWindow() != null) {
            // Clears the window's own background so only the root's white shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Applies the builder's cancelable value only when setCancelable was not already called on
        // the dialog before it was shown.
        if (!cancelableSetOnDialog) {
            super.setCancelable(params.cancelable);
        }
        if (params.onCancelListener != null) {
            setOnCancelListener(params.onCancelListener);
        }
    }

    /**
     * Creates, styles and adds one button to buttonPanel, which must already exist; which is the
     * DialogInterface constant passed back to the listener so one listener can tell buttons apart.
     */
    private Button addButton(final ButtonParams b, final int which) {
        if (b == null) {
            return null;
        }
        Context context = getContext();
        Button button = new Button(context);
        button.setText(b.text);
        button.setAllCaps(false);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(4));
        // Any style value other than 0, negative ones included, gives the outlined look.
        if (b.style == 0) {
            bg.setColor(PRIMARY_COLOR);
            button.setTextColor(Color.WHITE);
        } else {
            bg.setColor(Color.WHITE);
            bg.setStroke(dp(1), PRIMARY_COLOR);
            button.setTextColor(PRIMARY_COLOR);
        }
        button.setBackground(bg);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.listener != null) {
                    b.listener.onClick(AlertDialog.this, which);
                }
                // Read at click time, so setAutoDismiss changes take effect even after the dialog
                // is shown; the listener always runs before any dismiss.
                if (autoDismiss) {
                    dismiss();
                }
            }
        });
        // Horizontally each button gets width 0 and weight 1, so the buttons share the row equally
        // (two buttons get half each after margins); vertically they stack at full width.
        LinearLayout.LayoutParams lp = params.btnPaneOrientation == LinearLayout.HORIZONTAL
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(4), dp(4), dp(4), dp(4));
        buttonPanel.addView(button, lp);
        return button;
    }

    /**
     * Converts dp to pixels for this screen and truncates: at density 2.0, dp(20) is 40; at
     * density 1.5, dp(1) is 1.5 and becomes 1.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void setCancelable(boolean flag) {
        // Marks the flag before delegating so onCreate leaves it alone.
        cancelableSetOnDialog = true;
        super.setCancelable(flag);
    }

    /**
     * Whether a button click dismisses the dialog after its listener ran (default true).
     */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    /** The button pane; null until the dialog is shown. */
    public LinearLayout getButtonPanel() {
        return buttonPanel;
    }

    /** The progress layout shown in place of the buttons; null until the dialog is shown. */
    public LinearLayout getProgressLayout() {
        return progressLayout;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /** The buttons; null until the dialog is shown, or when the builder set none of that kind. */
    public Button getPositiveButton() {
        return positiveButton;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public Button getNeutralButton() {
        return neutralButton;
    }

    static final class ButtonParams {
        final CharSequence text;
        /**
         * 0 selects the primary look; see addButton.
         */
        final int style;
        final DialogInterface.OnClickListener listener;

        ButtonParams(CharSequence text, int style, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.style = style;
            this.listener = listener;
        }
    }

    static final class Params {
        CharSequence title;
        CharSequence message;
        boolean descriptionFromHtml;
        /**
         * Defaults used when the builder never sets these: left-aligned message, buttons side by
         * side, cancelable dialog.
         */
        int msgViewGravity = Gravity.START;
        int btnPaneOrientation = LinearLayout.HORIZONTAL;
        boolean cancelable = true;
        View view;
        DialogInterface.OnCancelListener onCancelListener;
        ButtonParams positive;
        ButtonParams negative;
        ButtonParams neutral;
    }

    public static class Builder {
        private final Context context;
        /**
         * Handed uncopied to every dialog create() makes, so later setter calls reach each of
         * those dialogs that has not yet been shown.
         */
        private final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        /**
         * Whether the message is HTML to be rendered.
         */
        public Builder setDescriptionFromHtml(boolean fromHtml) {
            params.descriptionFromHtml = fromHtml;
            return this;
        }

        /**
         * Gravity of the message text (a {@link Gravity} value).
         */
        public Builder setMsgViewGravity(int gravity) {
            params.msgViewGravity = gravity;
            return this;
        }

        public int getMsgViewGravity() {
            return params.msgViewGravity;
        }

        /**
         * {@link LinearLayout#HORIZONTAL} or {@link LinearLayout#VERTICAL}.
         */
        public Builder setBtnPaneOrientation(int orientation) {
            params.btnPaneOrientation = orientation;
            return this;
        }

        public int getBtnPaneOrientation() {
            return params.btnPaneOrientation;
        }

        public Builder setView(View view) {
            params.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            params.onCancelListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, int style, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), style, listener);
        }

        public Builder setPositiveButton(CharSequence text, int style, DialogInterface.OnClickListener listener) {
            params.positive = new ButtonParams(text, style, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, int style, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), style, listener);
        }

        public Builder setNegativeButton(CharSequence text, int style, DialogInterface.OnClickListener listener) {
            params.negative = new ButtonParams(text, style, listener);
            return this;
        }

        public Builder setNeutralButton(int textId, int style, DialogInterface.OnClickListener listener) {
            return setNeutralButton(context.getText(textId), style, listener);
        }

        public Builder setNeutralButton(CharSequence text, int style, DialogInterface.OnClickListener listener) {
            params.neutral = new ButtonParams(text, style, listener);
            return this;
        }

        /**
         * Each call returns a new dialog sharing this builder's Params.
         */
        public AlertDialog create() {
            return new AlertDialog(context, params);
        }

        /**
         * Creates a dialog and shows it at once, so onCreate reads the params as they stand now.
         */
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
