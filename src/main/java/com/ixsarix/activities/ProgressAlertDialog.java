package com.ixsarix.activities;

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

import com.zenrivio.android.debug.LeakTracer;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.utils.CompatibilityUtils;
import com.ixsarix.utils.StringUtils;

import java.lang.ref.WeakReference;

public class ProgressAlertDialog extends Dialog implements DialogInterface {
	/*
	 * define a interface, Creator can user this to set additional
	 * configure to dialog, such as override function
	 */
    public interface OnCreateListener {
        void onCreateDialog(ProgressAlertDialog pDialog);
    }

    /**
     * An esy to implement {@link OnKeyListener} usd by default to disable Search key
     */
    public static final OnKeyListener DISABLE_SEARCH_KEY = new OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning true consumes the Search key; all other keys go on to normal handling.
            return KeyEvent.KEYCODE_SEARCH == keyCode;
        }
    };
    /** * Use this Style for primary button */
    public static final int BTN_STYLE_PRIMARY = 0;
    /** * Use this Style for secondary button */
    public static final int BTN_STYLE_SECONDARY = 1;
	/**
	 * A simple implement for {@link OnClickListener} to dismiss dialog when click.
	 */
	public static final OnClickListener DISMISS_ON_CLICK = new OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};    
    
    /**
     * Stored in attrs by the Builder but not read by any setup step here.
     */
    public static final int BTN_PANE_HORIZONTAL = 1;
    
    private Window window;



    //Dialog title
	private TextView titleView;
	private View titlePanel;    
    
	//Progress icon
    private ImageView progressView;
    
    //Dialog message
    private TextView messageView;
    private View contentPanel;

    //buttons    
    private Button positiveButton;
	private Button neutralButton;
	private Button negativeButton;
    private Message positiveMessage;
	private Message neutralMessage;
    private Message negativeMessage;
    
    private View buttonPanel;    
	private View padding12View;
	private View padding23View;

    /**
     * When true, any button click dismisses the dialog after its listener message is sent.
     */
    private boolean autoDismiss = true;

	
    /**
     * handler for sending click message of button
     */
    private Handler handler;    
    
    /**
     * Context the dialog was created with.
     */
    private Context context;

    /**
	 * Click listener for dialog buttons.
	 */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {
			final Message m;
			if (v == positiveButton && positiveMessage != null) {
				// A copy is obtained so the stored template message can be sent again on later
				// clicks; sending the original would recycle it.
				m = Message.obtain(positiveMessage);
			} else if (v == negativeButton && negativeMessage != null) {
				m = Message.obtain(negativeMessage);
			}  else if (v == neutralButton && neutralMessage != null) {
				m = Message.obtain(neutralMessage);
			} else {
				// A visible button with no listener sends nothing here but still triggers auto
				// dismiss below.
				m = null;
			}
			
			if (m != null) {
				m.sendToTarget();
			}
			
			if (autoDismiss) {
				// what == 1 asks the handler to dismiss the dialog
				handler.obtainMessage(1, ProgressAlertDialog.this).sendToTarget();
			}
			
		}
	};

    /**
     * Attributes describing this dialog.
     */
    private DialogAttrs attrs;


    
    
	/**
	 * This constructor uses default attrs: no title, message or buttons, cancelable.
	 */
	public ProgressAlertDialog(Context context) {
		super(context);
		this.context = context;
		attrs = new DialogAttrs();
		handler = new DialogHandler(this);
		LeakTracer.m(this , "ProgressAlertDialog");
	}
    
	

    /**
     * Default constructor of {@link Dialog}, User should not
     * call this directly, use builder!
     * @param context
     * @param attrs
     */
    public ProgressAlertDialog(Context context, DialogAttrs attrs) {
        super(context);
        this.context = context;
        this.attrs = attrs;
        handler = new DialogHandler(this);
		LeakTracer.m(this , "ProgressAlertDialog");
    }

    /**
     * Disables search requests for this dialog.
     */
    @Override
    public boolean onSearchRequested() {
        // Returning false makes the dialog ignore search requests as well as the key.
        return false;
    }    
    
    /**
     * Sets a listener to be invoked when the given button of the dialog is pressed.
     * @param whichButton Which button to set the listener on, can be one of
     *            {@link DialogInterface#BUTTON_POSITIVE}, {@link DialogInterface#BUTTON_NEGATIVE},
     *            or {@link DialogInterface#BUTTON_NEUTRAL}
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     */
    private void setButtonMessage(int whichButton,
            OnClickListener listener) {
    	// The message carries the button code as what and the listener as obj; DialogHandler
    	// relies on exactly this shape to cast obj back to OnClickListener.
    	final Message m = handler.obtainMessage(whichButton, listener);

        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveMessage = m;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                negativeMessage = m;
                break;

            case DialogInterface.BUTTON_NEUTRAL:
            	neutralMessage = m;
                break;

            default:
                // Only the three DialogInterface button codes are accepted; any other value fails
                // at once instead of leaving a message unset.
                throw new IllegalArgumentException("Button does not exist");
        }
    }   

    /**
     * Set dialog to auto dismiss after click on a button.</br>
     * True by default.
     * @param autoDismiss indicates if dialog need auto dismiss.
     */
    public void setAutoDismiss(boolean autoDismiss){
    	this.autoDismiss = autoDismiss;
    }
    
    /**
     * Replace the message for this dialog. If this is called the supplied message will replace the
     * one set by the {@link Builder}.
     * @param message The message to set
     */
    public void setMessage(CharSequence message) {
        // Works only after onCreate has inflated the layout; the view lookup must find the layout
        // views to show the new text.
        attrs.message = message;
        setupMessage();
    }    
    

	    
    /**
     * Builder class to use to build ProgressAlertDialog instances.
     */
    public static class Builder {

        private DialogAttrs attrs;
        private Context context;
        
        public Builder(Context context) {
            this.context = context;
            attrs = new DialogAttrs();
        }
        
        public ProgressAlertDialog create() {
            // The builder's attrs object is shared with the dialog, not copied, so later builder
            // calls also change dialogs already created from it.
            ProgressAlertDialog dialog = new ProgressAlertDialog(context, attrs);
            // Touching outside cancels the dialog only when it is cancelable; otherwise the
            // platform default for touch outside is kept.
            dialog.setCancelable(attrs.cancelable);
            if (attrs.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // A null listener is passed through and clears any cancel listener.
            dialog.setOnCancelListener(attrs.cancelListener);
            if (attrs.keyListener != null) {
                dialog.setOnKeyListener(attrs.keyListener);
            }
            return dialog;
        }

        /**
         * Stores the buttons' pane orientation, e.g. {@link #BTN_PANE_HORIZONTAL}.
         * 
         * @param orientation the pane orientation
         * 
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setBtnPaneOrientation(int orientation) {
            attrs.btnPaneOrientation = orientation;
            return this;
        }
        
        /**
         * Sets whether the dialog is cancelable or not.  Default is true.
         * 
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setCancelable(boolean cancelable) {
            attrs.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(int textId) {
            attrs.title = context.getText(textId);
            return this;
        }        
        
        public Builder setTitle(CharSequence title) {
            attrs.title = title;
            return this;
        }
        
        public Builder setMessage(CharSequence message) {
            attrs.message = message;
            return this;
        }
                
        /**
         * Set the Dialog message from String with the text is bold or not
         * 
         * @return This Builder object to allow for chaining of calls to set methods
         */
    	public Builder setMessage(String message, boolean bold) {
            attrs.messageBold = bold;
            attrs.message = message;
            return this;
 
       }
        
        /**
         * Set the Dialog message from a resource id with the text is bold or not
         * 
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMessage(int textId, boolean bold) {
            attrs.messageBold = bold;
            attrs.message = context.getText(textId);
            return this;
        }
 
        public Builder setMessage(int textId) {
            attrs.message = context.getText(textId);
            return this;
        }
    	

         
        
        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         * @param textId The resource id of the text to display in the positive button
         * @param style The style of the positive button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(int textId, int style, OnClickListener listener) {
            attrs.positiveListener = listener;
            attrs.positiveStyle = style;            
            attrs.positiveText = context.getText(textId);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, int style, OnClickListener listener) {
            attrs.positiveListener = listener;
            attrs.positiveStyle = style;            
            attrs.positiveText = text;
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         * @param text The text to display in the negative button
         * @param style The style of the negative button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setNegativeButton(CharSequence text, int style, OnClickListener listener) {
        
        	attrs.negativeListener = listener;
            attrs.negativeStyle = style;            
        	attrs.negativeText = text;
            return this;
        }
        
        public Builder setNegativeButton(int textId, int style, OnClickListener listener) {
        
        	attrs.negativeListener = listener;
            attrs.negativeStyle = style;            
        	attrs.negativeText = context.getText(textId);
            return this;
        }        
        
        /**
         * Set a listener to be invoked when the neutral button of the dialog is pressed.
         * @param textId The resource id of the text to display in the neutral button
         * @param style The style of the neutral button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setNeutralButton(int textId, int style, OnClickListener listener) {
            attrs.neutralListener = listener;
            attrs.neutralStyle = style;            
            attrs.neutralText = context.getText(textId);
            return this;
        }

        public Builder setNeutralButton(CharSequence text, int style, OnClickListener listener) {
            attrs.neutralListener = listener;
            attrs.neutralStyle = style;          
            attrs.neutralText = text;
            return this;
        }
        
        /**
         * Sets the callback that will be called if the dialog is canceled.
         *
         * @see #setCancelable(boolean)
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
        	attrs.cancelListener = onCancelListener;
            return this;
        }
        
        /**
         * Sets the callback to be called when the Dialog is initializing.</p>
         * Create the Dialog then call the call back
         * @param OnCreateListener
         * 
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setOnCreateListener(OnCreateListener onCreateListener) {
        	attrs.mOnCreateListener = onCreateListener;
            return this;
        }        
        
        /**
         * Sets the callback that will be called if a key is dispatched to the dialog.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setOnKeyListener(OnKeyListener onKeyListener) {
        	attrs.keyListener = onKeyListener;
            return this;
        }

        /**
         * Set a custom view to be the contents of the Dialog.
         * @param view
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setView(View v) {
            attrs.customView = v;
            return this;
        }
        
        /**
         * Creates a {@link ProgressAlertDialog} with the parameters supplied to this builder.</br>
         * Please pay attention that the {@link ProgressAlertDialog} already be shown after use this to create dialog.
         * 
         * @return Create dialog instance.
         */
        public ProgressAlertDialog show() {
        	ProgressAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
  
    }    
       
    /**
     * The dialog status definition.
     */
    public static class DialogAttrs {
        private CharSequence title;
        private CharSequence message;

        private CharSequence positiveText;
        private OnClickListener positiveListener;
        private int positiveStyle = BTN_STYLE_PRIMARY;
        
        private CharSequence negativeText;
        private OnClickListener negativeListener;
        private int negativeStyle = BTN_STYLE_SECONDARY;
   
        private CharSequence neutralText;
        private OnClickListener neutralListener;
        private int neutralStyle = BTN_STYLE_SECONDARY;

        private boolean cancelable = true;
        private boolean messageBold = false;
        private OnCancelListener cancelListener;
        private OnKeyListener keyListener;

        private View customView;

        private int btnPaneOrientation;
        
        protected OnCreateListener mOnCreateListener;
    }

    /**
     * Handler class for button listener, use weak reference to
     * avoid memory leak
     */
    private static final class DialogHandler extends Handler {
        private WeakReference<DialogInterface> dialogRef;
        
        public DialogHandler(DialogInterface dialog) {
            // Bound to the main looper, so button listeners and dismissal always run on the UI
            // thread whatever thread built the dialog.
            super(Looper.getMainLooper());
            // Only a weak reference is kept, so a message still queued does not keep the dialog
            // alive; if the dialog is gone, listeners receive null as their dialog argument.
            dialogRef = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                    break;
                // what == 1 is the dismiss request from buttonClickListener; it cannot clash with
                // the button codes, which are the negative DialogInterface.BUTTON_* constants.
                case 1:
                	((DialogInterface) msg.obj).dismiss();
            }
        }
    }
    
    //------------------------------------------------------------------------------
    //Called when init Dialog, contains setup content view/progress view and etc
    //------------------------------------------------------------------------------
    protected void init(){
        // The platform title is turned off because the layout draws its own title panel; this must
        // come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.mms_progress_alert_dialog);
        getWindow();
        
        setupTitle();
        setupProgress();
        setupMessage();        
        setupButtons();
        setupCustomPanel();
        
    }
    
    //----------------------------------------------------------------------------
    //Setup method
    //----------------------------------------------------------------------------
    
    /**
     * Setup dialog title.
     */
    private void setupTitle(){
    	
    	titlePanel = findViewById(R.id.title_panel);
        titleView = (TextView)findViewById(R.id.alert_title);
        ImageView titleIcon = (ImageView)findViewById(R.id.icon);
        
        // A null title hides the title panel; the layout's own title text is left as it is.
        if (attrs.title == null){
        	if (titlePanel != null){
        		titlePanel.setVisibility(View.GONE);
        	}
        }else{
        	if (titleView != null){
        		titleView.setText(attrs.title);
        		titleView.setTextColor(context.getResources().getColor(R.color.screen_title_text_color));
        	}
      
        }
        
 
    }
    
    /**
     * Setup progress view.
     */
    private void setupProgress(){
    	progressView = (ImageView)findViewById(R.id.progress);
    	// The layout must contain the progress ImageView, and the drawable must be an
    	// AnimationDrawable, or the cast below fails.
    	progressView.setBackgroundResource(R.drawable.progress_dialog_animation);
    	AnimationDrawable a = (AnimationDrawable)progressView.getBackground();
    	// The animation starts as soon as the views are built; nothing here stops it.
    	a.start();
    	
    }    
    
    /**
     * Setup dialog message.
     */
    private void setupMessage() {
    	contentPanel = findViewById(R.id.content_panel);
    	messageView = (TextView)findViewById(R.id.message);
        // A null message hides the whole content panel; an empty string still shows it.
        if (attrs.message == null ){
        	if (contentPanel != null){
                contentPanel.setVisibility(View.GONE);
        	}
        }else{
        	if (messageView != null){
        		if (contentPanel != null){
                    contentPanel.setVisibility(View.VISIBLE);
        		}
                if (attrs.messageBold){
        			// We need to bold part of the string.
                	StringUtils.applyBoldStylesToString(messageView, attrs.message.toString());
                } else{
                	messageView.setText(attrs.message);
                }
                
       // Linkify the message TextView
        Linkify.addLinks(messageView, Linkify.WEB_URLS);
        	}
        	
        }
    }

    private void setupCustomPanel(){
        if (attrs.customView != null){
            // Reads the window field, which is set only in onCreate, so this must run after it is
            // assigned.
            FrameLayout custom = (FrameLayout)window.findViewById(R.id.custom);
            custom.addView(attrs.customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }else {
            // The layout must contain customPanel; when no custom view is given it is hidden, and
            // a missing view would throw here.
            window.findViewById(R.id.customPanel).setVisibility(View.GONE);
        }
    }    
    
    /**
     * Setup buttons part.
     */
    private void setupButtons() {
    	
    	buttonPanel = findViewById(R.id.button_panel);
        positiveButton = (Button)findViewById(R.id.button1);
    	neutralButton = (Button)findViewById(R.id.button2);
        negativeButton = (Button)findViewById(R.id.button3);
        padding12View = findViewById(R.id.padding12);
        padding23View = findViewById(R.id.padding23);

        if (attrs.positiveText == null &&
                attrs.negativeText == null &&
                attrs.neutralText == null) {
            if (buttonPanel != null){
            buttonPanel.setVisibility(View.GONE);
            }
        } else {
            // Count of buttons displayed
            int buttonCounter = 0;

            if (attrs.positiveText != null) {
            	if (positiveButton != null) {
            	positiveButton.setOnClickListener(buttonClickListener);
                applyButtonStyle(positiveButton, attrs.positiveStyle);
            	positiveButton.setText(attrs.positiveText);
                if (attrs.positiveListener != null) {
                    setButtonMessage(DialogInterface.BUTTON_POSITIVE, attrs.positiveListener);
                }
                }
            	buttonCounter++; 
            } else{
            	// Unlike the button panel, these hidden buttons are not null-checked, so the
            	// layout must provide button1, button2 and button3 whenever any button text is
            	// set.
            	positiveButton.setVisibility(View.GONE);
            }

            if (attrs.neutralText != null) {
            	if (neutralButton != null) {
                	neutralButton.setOnClickListener(buttonClickListener);
                    applyButtonStyle(neutralButton, attrs.neutralStyle);
                	neutralButton.setText(attrs.neutralText);
                    if (attrs.neutralListener != null) {
                        setButtonMessage(DialogInterface.BUTTON_NEUTRAL, attrs.neutralListener);
                    }
                }
                buttonCounter++;            
            
            }else{
            	neutralButton.setVisibility(View.GONE);
            }
            if (attrs.negativeText != null) {
            	if (negativeButton != null) {
                	negativeButton.setOnClickListener(buttonClickListener);
                	negativeButton.setText(attrs.negativeText);
                    applyButtonStyle(negativeButton, attrs.negativeStyle);
                    if (attrs.negativeListener != null) {
                        setButtonMessage(DialogInterface.BUTTON_NEGATIVE, attrs.negativeListener);
                    }
                }
            	buttonCounter++;           
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            
            // Padding between buttons: three buttons show both gaps; two show the one gap between
            // the visible pair, e.g. positive and negative both use padding12.
            if (buttonCounter == 3) {
            	if (padding23View != null){
            	padding23View.setVisibility(View.VISIBLE);
            	}
            	if (padding12View != null){
            	padding12View.setVisibility(View.VISIBLE);
            	}
            } else if (buttonCounter == 2){
            	// With two buttons and positive shown, the other is neutral or negative and
            	// padding12 is used; without positive, neutral and negative are shown and
            	// padding23 is used.
            	if (attrs.positiveText != null) {
            		if (padding12View != null){
                    	padding12View.setVisibility(View.VISIBLE);
                    }
            	} else if (attrs.negativeText != null){
            		if (padding23View != null){
                    	padding23View.setVisibility(View.VISIBLE);
                    }
            	}
            }
        }

    }    
    
    /**
     * Set button style&background.
     * 
     * @param Button btn
     * @param int style
     */
    private void applyButtonStyle(Button btn, int style){
        switch (style){
            case BTN_STYLE_PRIMARY:
            	CompatibilityUtils.setBackgroundResource(btn,R.drawable.bg_button_primary);
            	btn.setTextColor(context.getResources().getColorStateList(R.color.primary_btn_text_color));
            	btn.setTypeface(null, Typeface.BOLD);
            	break;
            case BTN_STYLE_SECONDARY:
            	CompatibilityUtils.setBackgroundResource(btn,R.drawable.bg_button_secondary);                
            	btn.setTextColor(context.getResources().getColorStateList(R.color.secondary_btn_text_color));
            	btn.setTypeface(null, Typeface.BOLD);
                break;
            default:
            	// Only BTN_STYLE_PRIMARY and BTN_STYLE_SECONDARY are valid; other values from the
            	// Builder fail when the dialog is created, not when the style is set.
            	throw new IllegalArgumentException("Unsupported button style" + style);
        }
    }

    //--------------------------------------------------------------------------
    //More Getters
    //--------------------------------------------------------------------------
    
    /**
     * @return the positive button of this dialog. 
     */
    public Button getPositiveButton(){
    	return positiveButton;
    }
    
    public Button getNeutralButton(){
    	return neutralButton;
    }
    
    /**
     * @return the negative button of this dialog.
     */
    public Button getNegativeButton(){
    	return negativeButton;
    }  
    
	/**
	 * Creates a ProgressAlertDialog object and returns a reference to it. You can show the
	 * ProgressAlertDialog by calling <code>show()</code> on this instance.
	 * @param context
	 * @param title
	 * @param message
	 * @return the ProgressAlertDialog object.
	 */
	public static ProgressAlertDialog create(Context context, CharSequence title,
			CharSequence message) {
		return create(context, title, message, false);
	}    

	/**
	 * Creates a ProgressAlertDialog object and returns a reference to it. You can show the
	 * ProgressAlertDialog by calling <code>show()</code> on this instance.
	 * By default, the dialog is not cancelable.
	 * @param context
	 * @param title
	 * @param message
	 * @param indeterminate
	 * @return the ProgressAlertDialog object.
	 */
	public static ProgressAlertDialog create(Context context, CharSequence title,
			CharSequence message, boolean indeterminate) {
		return create(context, title, message, indeterminate, false);
	}
	
	/**
	 * Creates a ProgressAlertDialog object and returns a reference to it. You can show the
	 * ProgressAlertDialog by calling <code>show()</code> on this instance.
	 * @param context
	 * @param title
	 * @param message
	 * @param indeterminate
	 * @param cancelable
	 * @return the ProgressAlertDialog object.
	 */
    public static ProgressAlertDialog create(Context context, CharSequence title,
	            CharSequence message, boolean indeterminate, boolean cancelable) {
		// An empty negative text with a null listener adds no button, because the negative button
		// is added only when a listener is given.
		return  create(context, title,  message, indeterminate, cancelable, null, "", null);
	}	

	/**
	 * Creates a ProgressAlertDialog object and returns a reference to it. You can show the
	 * ProgressAlertDialog by calling <code>show()</code> on this instance.
	 * @param context
	 * @param title
	 * @param message
	 * @param indeterminate
	 * @param cancelable
	 * @param cancelListener
	 * @return the ProgressAlertDialog object.
	 */
	public static ProgressAlertDialog create(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener) {
		return create(context, title, message, indeterminate, cancelable, cancelListener, "", null);
	}

	/**
	 * Creates a ProgressAlertDialog object and returns a reference to it. You can show the
	 * ProgressAlertDialog by calling <code>show()</code> on this instance.
	 * A negative button is added only when a negative click listener is given.
	 * Dialog-related customizations of the title, message, buttons, and buttons' behaviour can be
	 * implemented by using Builder.
	 * @param context
	 * @param title
	 * @param message
	 * @param indeterminate
	 * @param cancelable
	 * @param cancelListener
	 * @param negativeText
	 * @param negativeOnClickListener
	 * @return the ProgressAlertDialog object.
	 */
	public static ProgressAlertDialog create(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener,
			CharSequence negativeText, OnClickListener negativeOnClickListener) {
		Builder builder = new Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(cancelable);
		builder.setOnCancelListener(cancelListener);
		// The negative button depends on the listener, not the text; a listener with null text
		// still adds no visible button.
		if (negativeOnClickListener != null) {
			builder
					.setNegativeButton(negativeText,
							ProgressAlertDialog.BTN_STYLE_SECONDARY, negativeOnClickListener);
        }
		// DISABLE_SEARCH_KEY is set both through the builder and again on the built dialog; either
		// way the Search key is consumed.
		builder.setOnKeyListener(DISABLE_SEARCH_KEY);
		ProgressAlertDialog pad = builder.create();
		pad.setOnKeyListener(DISABLE_SEARCH_KEY);
		return pad;
	}	

	/**
	 * Creates and shows a ProgressAlertDialog object. You can cancel this dialog anytime by calling 
	 * <code>dismiss()</code> on this instance.
	 * By default, the dialog is not cancelable.
	 * @param context
	 * @param title
	 * @param message
	 * @return the ProgressAlertDialog object.
	 */
	public static ProgressAlertDialog show(Context context, CharSequence title,
			CharSequence message) {
		return show(context, title, message, false);
	}
	
	/**
	 * Creates and shows a ProgressAlertDialog object. You can cancel this dialog anytime by calling 
	 * <code>dismiss()</code> on this instance.
	 * By default, the dialog is not cancelable.
	 * @param context
	 * @param title
	 * @param message
	 * @param indeterminate
	 * @return the ProgressAlertDialog object.
	 */
	public static ProgressAlertDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate) {
		return show(context, title, message, indeterminate, false);
	}
	
	/**
	 * Creates and shows a ProgressAlertDialog object. You can cancel this dialog anytime by calling 
	 * <code>dismiss()</code> on this instance.
	 * @param context
	 * @param title
	 * @param message
	 * @param indeterminate
	 * @param cancelable
	 * @return the ProgressAlertDialog object.
	 */
	public static ProgressAlertDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable) {
		return show(context, title,  message, indeterminate, cancelable, null, "", null);
	}
	
	/**
	 * Creates and shows a ProgressAlertDialog object. You can cancel this dialog anytime by calling 
	 * <code>dismiss()</code> on this instance.
	 * @param context
	 * @param title
	 * @param message
	 * @param indeterminate
	 * @param cancelable
	 * @param cancelListener
	 * @return the ProgressAlertDialog object.
	 */
	public static ProgressAlertDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener) {
		return show(context, title, message, indeterminate, cancelable, cancelListener, "", null);
	}

	/**
	 * Creates and shows a ProgressAlertDialog object. You can cancel this dialog anytime by calling 
	 * <code>dismiss()</code> on this instance.
	 * A negative button is added only when a negative click listener is given.
	 * Dialog-related customizations of the title, message, buttons, and buttons' behaviour can be
	 * implemented by using Builder.
	 * @param context
	 * @param title
	 * @param message
	 * @param indeterminate
	 * @param cancelable
	 * @param cancelListener
	 * @param negativeText
	 * @param negativeOnClickListener
	 * @return the ProgressAlertDialog object.
	 */
	public static ProgressAlertDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener, 
			CharSequence negativeText, OnClickListener negativeOnClickListener) {
		ProgressAlertDialog pad = create(context, title, message, indeterminate, cancelable, cancelListener,
				negativeText, negativeOnClickListener);
		pad.show();
		return pad;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        window = getWindow();
		// Fields are filled in order, and window is read by setupCustomPanel, so it must be set
		// before init(); the create listener runs last, so it sees the finished views and may
		// override them.
		init();
		if (attrs.mOnCreateListener != null) {
			attrs.mOnCreateListener.onCreateDialog(this);
		}

	}
}
