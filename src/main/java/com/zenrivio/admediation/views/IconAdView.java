/*
 * Renders a discover-style icon ad. It picks a weighted category for the ad, then either inflates
 * its own layout or fills a caller's view that it searches by the tags "title", "icon" and
 * "static_icon". The caption, localized title, icon and animation all come from a lazily created
 * WeightedCategorySelector. Both paths count an impression in a ContextLocator and send a
 * displayed event. A click increments the offer's click count, sends a clicked event, calls
 * startDiscoverActivity and then the optional external listener. Each render method stores the ad,
 * offer id, position and category in fields first, because drawing, tracking and the click
 * handlers all read them later.
 */
package com.zenrivio.admediation.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.R;
import com.zenrivio.admediation.analytics.TwoclickAdAnalytics;
import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.admediation.strategies.selection.discover.WeightedCategorySelector;
import com.zenrivio.admediation.views.animations.FrameByFrameDrawableAnimation;
import com.zenrivio.admediation.views.animations.LoopingBounceAnimation;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.Tracer;

import java.util.ArrayList;
import java.util.Set;

/**
 * Also serves as the click listener for the container of its own inflated layout; see onClick.
 */
public class IconAdView implements View.OnClickListener,NativeAdView {
   /**
    * animateIcon compares the selector's animation type against these two names; any other value
    * starts no animation.
    */
   protected static final String ANIMATION_DRAWABLE = "drawable";
	protected static final String ANIMATION_INTERPOLATOR_BOUNCE = "bounce";
	private final String logTag = IconAdView.class.getSimpleName();
	private Context context;
	private NativeAd ad;
	private String placementId;
	private WeightedCategorySelector categorySelector;
	private ContextLocator contextLocator;
	private String category;
	/**
	 * Drawable name of the shown icon, or null until a static icon or an animation sets it;
	 * tracking strips its extension before sending it.
	 */
	private String twoClickIconName = null;
	private View.OnClickListener adClickListener;
	private String offerId;
	private String localizedTitle;
	private String adPosition;
	private String adCaption;
	/**
	 * Filled on the calling thread in animateIcon and read later by the runnable posted to the UI
	 * thread.
	 */
	private ArrayList<String> iconList ;
	/**
	 * Holds the layout most recently inflated by drawView(Context, ViewGroup, NativeAd, Size).
	 */
	private View view = null;
	
	
	/**
	 * This overload sets the context, placementId, offerId, adPosition, ad and category from the
	 * given arguments before drawing at HEIGHT_400.
	 */
	public View render(Context context, ViewGroup viewGroup, NativeAd ad,
			String adPosition) {
		this.context = context;
		placementId = ad.getPlacementId();
		offerId = ad.getOfferID();
		this.adPosition = adPosition;
		this.ad = ad;
		// The category must be chosen before drawing, because every selector call for the title,
		// icon and animation takes it as an argument.
		category = getWeightedCategorySelector(context).getCategory();
		View adView = drawView(context, viewGroup,
				ad, Size.HEIGHT_400);
		return adView;
	}
	

	public View render(Context context, ViewGroup viewGroup, NativeAd ad,
			Size size, String adPosition) {
		
		// A null context yields null before any field is changed.
		if (context == null) {
			return null;
		}
		this.context = context;
		placementId = ad.getPlacementId();
		offerId = ad.getOfferID();
		this.adPosition = adPosition;
		this.ad = ad;
		category = getWeightedCategorySelector(context).getCategory();

		View adView = drawView(context, viewGroup,
				ad, size);

		return adView;
	}

	@Override
	public View render_within_existing_view(Context context,ViewGroup root, View view,
			NativeAd ad,
			String adPosition, Set<String> setOfAvailableViewTypes) {
		
		if (context == null) {
			return null;
		}
		
		this.context = context;
		placementId = ad.getPlacementId();
		this.adPosition = adPosition;
		offerId = ad.getOfferID();
		this.ad = ad;
		category = getWeightedCategorySelector(context).getCategory();
		// Records the placement id to position pair before the view is filled, so it is stored
		// even if drawing fails later.
		savingDisplayPositionToSharedPreference(context, ad);
		return drawView(view, ad);
	}

	/**
	 * Created on the first call and reused afterwards, so the context passed to later calls is
	 * ignored.
	 */
	public ContextLocator createContextLocatorInstance(Context context) {
		if (contextLocator == null) {
			contextLocator = new ContextLocator(context);
		}
		return contextLocator;
	}

	public void savingDisplayPositionToSharedPreference(Context context, NativeAd ad) {
		ContextLocator contextLocator = createContextLocatorInstance(context);
		contextLocator.setDisplayPosition(ad.getPlacementId(), adPosition);

	}
	/**
	 * Lazily created like the ContextLocator, and it shares that same instance.
	 */
	public WeightedCategorySelector getWeightedCategorySelector(Context context) {
		if (categorySelector == null) {
			categorySelector = new WeightedCategorySelector(
					createContextLocatorInstance(context));
		}
		return categorySelector;
	}

	/**
	 * Fills a view the caller already owns: title first, then the icon. It counts and tracks the
	 * impression on a background worker and installs a click listener on the whole view, replacing
	 * any listener already there.
	 */
	public View drawView(View recommendedAdView, NativeAd ad) {
		final ContextLocator contextLocator = createContextLocatorInstance(context);
		updateTitle(recommendedAdView, ad);
		updateIcon(recommendedAdView, ad);

		// Impression counting and tracking are done off the UI thread.
		BackgroundWorker.submit(new Runnable() {

			@Override
			public void run() {
				// The key is the offer id plus a suffix; offer "42" increments
				// "42_impression_count".
				contextLocator.incrementValueBasedOnKey(offerId + "_impression_count");
				String iconName;

				if(getTwoClickIconName() != null){
					try{
						// lastIndexOf returns -1 when there is no dot, and substring(0, -1)
						// throws. So "gift.png" becomes "gift", while "gift" falls into the catch
						// and is used whole.
						iconName = getTwoClickIconName().substring(0, getTwoClickIconName().lastIndexOf("."));
					} catch (StringIndexOutOfBoundsException e){
						iconName = getTwoClickIconName();
					}
				}else{
					iconName = "";
				}

				trackImpression(adCaption, iconName, adPosition, contextLocator);
			}
		});

		recommendedAdView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click count is incremented before trackClick reads it back for the event.
				contextLocator.incrementOnlyOfferClickCount(offerId);
				String iconName;

				if(twoClickIconName != null){
					try{
						iconName = twoClickIconName.substring(0, twoClickIconName.lastIndexOf("."));
					} catch (StringIndexOutOfBoundsException e){
						iconName = twoClickIconName;
					}
				}else{
					iconName = "";
				}

				trackClick(adCaption, iconName, adPosition, contextLocator);
				// The discover hook runs before the external listener, and the external listener
				// is called only when one was set.
				startDiscoverActivity(localizedTitle);
				if (adClickListener != null) {
					adClickListener.onClick(v);
				}
			}
		});

		return recommendedAdView;
	}

	/**
	 * Inflates discover_icon_layout without a parent. Unlike the existing-view path, it counts and
	 * tracks the impression synchronously on the calling thread.
	 */
	protected View drawView(Context context, ViewGroup viewGroup,
			NativeAd ad, Size size) {
		//For inflating the layout
		view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
				inflate(R.layout.discover_icon_layout, null);


		final RelativeLayout containerLayout = (RelativeLayout) view.findViewById(R.id.discover_icon_parent_container);
		final  TextView textView = (TextView)view.findViewById(R.id.discover_title_text);
		// The icon name, caption key and localized title are resolved in this order, because the
		// title is looked up from the caption key.
		twoClickIconName = getWeightedCategorySelector(context).getIconDrawableName(context,ad,category);
		adCaption = getWeightedCategorySelector(context).getWeightedRandomTitleKey(category);
		localizedTitle = getWeightedCategorySelector(context).getLocalizedTitleBasedonKey(this.context, ad,adCaption);

		textView.setText(localizedTitle);

		final ContextLocator contextLocator = createContextLocatorInstance(this.context);
		contextLocator.incrementValueBasedOnKey(offerId + "_impression_count");

		String iconName;

		//Handling exceptions for two- click ad icon
		if(getTwoClickIconName() != null){
			try{
				iconName = getTwoClickIconName().substring(0,getTwoClickIconName().lastIndexOf("."));
			} catch (StringIndexOutOfBoundsException e){
				iconName = getTwoClickIconName();
			}
		}else{
			iconName = "";
		}

		trackImpression(adCaption,iconName,this.adPosition, contextLocator);
		
		// Clicks on the container are routed to this object's onClick.
		containerLayout.setOnClickListener(this);

		String animationName = getWeightedCategorySelector(context).getAnimationTypeForDiscoverOffer(this.context, ad.getOfferID(), category);
		Tracer.d(logTag,"Identified animation type "+ animationName);
		animateIcon(ad, view, animationName);

		return view;
	}

	public Context getContext(){
		return context;
	}

	/**
	 * Returns false when the view has no "title" tag. Otherwise it stores the caption key and
	 * localized title, which later click tracking and startDiscoverActivity read.
	 */
	public boolean updateTitle(View recommendedAdView,NativeAd ad) {
		/*
		 * Obtains the Title view from the given layout. If the
		 * Title view is not found, then returns a false, as the point product
		 * layout does not have any Title holder. If Found then update the Title
		 * text view and the View
		 */
		TextView titleView = (TextView) getViewFromTag(
				"title", recommendedAdView);
		if (titleView == null) {
			Tracer.e(logTag,
					"Point product layout does not have an Title placeholder");
			return false;
		}
		adCaption = getWeightedCategorySelector(context).getWeightedRandomTitleKey(category);
		localizedTitle = getWeightedCategorySelector(context).getLocalizedTitleBasedonKey(context,ad,adCaption);
		titleView.setText(localizedTitle);
		return true;
	}

	public View getViewFromTag(String tag, View existingView) {
		return existingView.findViewWithTag(tag);
	}

	/**
	 * An "icon" tag gets an animation; without one, it falls back to the "static_icon" tag. It
	 * returns false only when neither tag exists.
	 */
	public boolean updateIcon(View recommendedAdView,NativeAd ad) {
		// Tries to find the ImageView using the tag 'icon'. If the
		// icon is found then returns true, as the animation is done using this
		// snippet.
		ImageView iconImageView = (ImageView) getViewFromTag(
				"icon", recommendedAdView);
		if (iconImageView != null) {
			String animationName = getWeightedCategorySelector(context).getAnimationTypeForDiscoverOffer(context, ad.getOfferID(), category);
			Tracer.d(logTag,"Identified animation type "+ animationName);
		    animateIcon(ad,recommendedAdView,animationName);

			return true;
		}
		/*
		 * Otherwise falls back to the static icon.
		 */
		
		else {
			return updateStaticIcon(recommendedAdView,ad);
		}

	}

	/**
	 * Sets twoClickIconName here as well, so impression and click tracking report the static
	 * icon's name.
	 */
	public boolean updateStaticIcon(View recommendedAdView,NativeAd ad) {
		ImageView iconImageView = (ImageView) getViewFromTag(
				"static_icon", recommendedAdView);

		if (iconImageView != null) {
			twoClickIconName = getWeightedCategorySelector(context).getIconDrawableName(context,ad,category);
			iconImageView.setBackgroundDrawable(getWeightedCategorySelector(
					context).getIconDrawable(context, ad, twoClickIconName));
			return true;
		}
		return false;

	}



/**
 * Builds a TWOCLICK_AD_DISPLAYED event with the placement, icon text, position and caption, plus
 * the offer's current impression count read from the locator.
 */
private void trackImpression(String title, String option, String position,ContextLocator locator) {

	 	TwoclickAdAnalytics analyticsTracker = new TwoclickAdAnalytics(TwoclickAdAnalytics.TwoclickAdAnalyticsAction.TWOCLICK_AD_DISPLAYED);
		analyticsTracker.setPlacementId(placementId);
		analyticsTracker.setIconText(option);
		analyticsTracker.setAdPosition(position);
		analyticsTracker.setAdCaption(title);

		String displayCount = locator.getOfferImpressionCount(offerId).toString();
		analyticsTracker.setOfferDisplayCount(displayCount);
		analyticsTracker.sendEvent();
    }
	/**
	 * Same fields as trackImpression with action TWOCLICK_AD_CLICKED, and it also adds the offer's
	 * current click count.
	 */
	private void trackClick(String title, String option, String position,ContextLocator locator) {
		TwoclickAdAnalytics analyticsTracker = new TwoclickAdAnalytics(TwoclickAdAnalytics.TwoclickAdAnalyticsAction.TWOCLICK_AD_CLICKED);
		analyticsTracker.setPlacementId(placementId);
		analyticsTracker.setIconText(option);
		analyticsTracker.setAdPosition(position);
		analyticsTracker.setAdCaption(title);

		String clickCount = locator.get_offer_current_click_count(offerId).toString();
		analyticsTracker.setOfferClickCount(clickCount);
		
		String displayCount = locator.getOfferImpressionCount(offerId).toString();
		analyticsTracker.setOfferDisplayCount(displayCount);
		
		analyticsTracker.sendEvent();
	}


public void setAdClickListener(android.view.View.OnClickListener listener) {
		this.adClickListener = listener;
		
	}

	public String getTwoClickIconName()
    {
        return twoClickIconName;
    }
	
	/**
	 * The icon list is fetched on the calling thread, while the animation is built on the UI
	 * thread. An empty list starts nothing and leaves twoClickIconName unchanged.
	 */
	private void animateIcon(final NativeAd ad,final View view, String animationName) {
		if(animationName.equals(ANIMATION_DRAWABLE)){
			iconList	= getWeightedCategorySelector(this.context).getIconListForDiscoverOffer(this.context, ad.getOfferID(), category);
			//Starting the frame by frame animation in the UI thread.
			UIThreadHandler.runOnUIThread(new Runnable() {
				
				@Override
				public void run() {
					// The first icon in the list becomes twoClickIconName, so tracking reports the
					// starting frame.
					if (iconList.size() > 0) {
						/*
						 * Assigning the initial icon name in to the icon name variable.
						 */
						twoClickIconName = iconList.get(0);
						FrameByFrameDrawableAnimation animation = new FrameByFrameDrawableAnimation(
								context);

						animation.initDrawableAnimation(ad, view,
								iconList);
					}
					
				}
			});
			
			
			
		}else if(animationName.equals(ANIMATION_INTERPOLATOR_BOUNCE)){
			final ArrayList<String> iconListForDiscoverOffer = 	getWeightedCategorySelector(this.context).getIconListForDiscoverOffer(this.context, ad.getOfferID(), category);
			//Starting the bounce animation in the UI thread.
			UIThreadHandler.runOnUIThread(new Runnable() {
				
				@Override
				public void run() {
					if (iconListForDiscoverOffer.size() > 0) {
					
					twoClickIconName = iconListForDiscoverOffer.get(0);
					
					LoopingBounceAnimation animation =	 new LoopingBounceAnimation(context);
					// The bounce repeats three times.
					animation.setLoopCount(3);
					animation.initAnimation(ad, view, twoClickIconName);
					}					
				}
			});
			
		}
		
	}

	@Override
	public void onClick(View v) {
		// Reacts only to clicks on the inflated container; clicks on any other view are ignored.
		if (v.getId() == R.id.discover_icon_parent_container) {
			ContextLocator contextLocator = createContextLocatorInstance(context);
			contextLocator.incrementOnlyOfferClickCount(offerId);
			String iconName;

			if(getTwoClickIconName() != null){
				try{
					iconName = getTwoClickIconName().substring(0, getTwoClickIconName().lastIndexOf("."));
				} catch (StringIndexOutOfBoundsException e){
					iconName = getTwoClickIconName();
				}
			}else{
				iconName = "";
			}

			trackClick(adCaption, iconName, this.adPosition, createContextLocatorInstance(context));
			startDiscoverActivity(localizedTitle);
			if (adClickListener != null) {
				adClickListener.onClick(v);
			}
		}
	}

	/**
	 * Does nothing in this class; subclasses can override it to act on the clicked ad's localized
	 * title.
	 */
	protected void startDiscoverActivity(String title) {

	}


}
