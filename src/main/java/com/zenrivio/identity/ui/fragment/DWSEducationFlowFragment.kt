/*
 * Shows a swipeable education carousel built from view model data, with dot tabs, a close button
 * and a next button whose label changes per page. onCreateView sets the binding and view model,
 * then calls setupViewPager, which wires the adapter, a page-change callback and the click
 * listeners. Selecting a page stores its index in currentPosition, sends a screen report, relabels
 * the button and fades the pager in. On the last page the next button pops the back stack. On any
 * other page it calls advancePage, which moves to the next page and recolours the dots once a 600
 * ms animator ends.
 */
package com.zenrivio.identity.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.zenrivio.identity.R
import com.zenrivio.identity.databinding.DwsEducationFlowLayoutBinding
import com.zenrivio.identity.framework.ExcludedTitleBarPlugin
import com.zenrivio.identity.ui.adapter.PagerAdapter
import com.zenrivio.identity.ui.viewmodel.DWSEducationFlowViewModel

class DWSEducationFlowFragment : IdentityBaseFragment(), ExcludedTitleBarPlugin {

  val TAG = "simpleName"

  private lateinit var viewPager: ViewPager2
  private var binding: DwsEducationFlowLayoutBinding? = null
  private var viewModel: DWSEducationFlowViewModel? = null

  /**
   * Index of the shown page, written by onPageSelected and advancePage and read by the next button
   * to detect the last page.
   */
  private var currentPosition: Int = 0





  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Cleared here because the page callback sends its own screen report for each selected page.
    shouldSendScreenAnalytics = false
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.dws_education_flow_layout, container, false)
    // Must be set before setupViewPager, which reads the carousel data from this view model.
    viewModel = ViewModelProvider(this).get(DWSEducationFlowViewModel::class.java)

    setupViewPager()

    return binding?.root
  }




  private fun setupViewPager() {
    val educationFlowData = viewModel?.getEducationFlowData(requireContext())
    // Assigned before the callbacks below are registered, since they all use viewPager.
    viewPager = binding?.educationPager!!
    viewPager.adapter = educationFlowData?.let { PagerAdapter(it) }
    binding?.fixedIconTabs?.setViewPager2(viewPager)

    viewPager.registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
          override fun onPageScrolled(
              position: Int,
              positionOffset: Float,
              positionOffsetPixels: Int
          ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
          }

          override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentPosition = position

            // Screen names are 1-based: page index 0 gives suffix 1, and index 2 gives suffix 3.
            screenName = "Identity-Learn_More-Carousel_${currentPosition+1}"
            screenType = "education"
            sendScreenEventReport(
                screenName,
                loadTime,
                screenType)

            // The first page shows the next label, the second shows then-what, and every later
            // page shows done.
            if (position == 0) {
              binding?.btnNext?.setText(getString(R.string.identity_next))
            } else if (position == 1) {
              binding?.btnNext?.setText(getString(R.string.then_what))
            } else {
              binding?.btnNext?.setText(getString(R.string.done))
            }

            val animation = AnimationUtils.loadAnimation(context, R.anim.education_fade_in)
            viewPager.startAnimation(animation)
          }
        })

    binding?.btnNext?.setOnClickListener {
      // In case of last screen, pop current fragment
      if (currentPosition == viewPager.adapter?.itemCount?.minus(1) ?: 0) {
        findNavController().popBackStack()
      } else {
        advancePage()
      }
    }

    binding?.imgClose?.setOnClickListener { findNavController().popBackStack() }
  }

  /**
   * One shared instance is attached to every animator that advancePage creates.
   */
  private class NoOpUpdateListener : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {}

    companion object {
      val instance = NoOpUpdateListener()
    }
  }


  private fun advancePage() {
    // Runs for 600 ms over the pager width; its end callback recolours the dots for the page now
    // shown.
    ValueAnimator.ofInt(0, viewPager.width)
        .apply {
          duration = 600L
          addUpdateListener(NoOpUpdateListener.instance)
          addListener(
              object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                  super.onAnimationEnd(animation)
                  binding?.fixedIconTabs?.refreshDotsColors()
                }
              })
        }
        .apply {
          // Incremented before currentItem is set, so the next button sees the new page at once;
          // onPageSelected then stores the same index.
          currentPosition++
          viewPager.currentItem = currentPosition
          start()
        }
  }

  /**
   * No list or scrollable view is given to the base class.
   */
  override fun getListOrScrollableView(): View? {
    return null
  }

  /**
   * Reports no optional feature as required, whatever name is passed.
   */
  override fun isOptionRequired(aFeatureName: String?): Boolean {
    return false
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }


}
