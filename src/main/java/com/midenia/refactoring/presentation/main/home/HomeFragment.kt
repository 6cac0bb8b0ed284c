/*
 * Home screen: inflates fragment_home and sends each of its five entries to the matching Navigator
 * method of the hosting activity.
 */
package com.midenia.refactoring.presentation.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.midenia.motolite.R
import com.midenia.refactoring.presentation.Navigator

/**
 * The home: one entry per screen.
 */
class HomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must implement Navigator, or this cast throws.
        val navigator = requireActivity() as Navigator
        // Listeners are set in onViewCreated, so they are attached again whenever the view is
        // recreated, such as on return from the back stack. Each of these ids must exist in
        // fragment_home.
        view.findViewById<View>(R.id.home_hpt_videos).setOnClickListener { navigator.openHptVideos() }
        view.findViewById<View>(R.id.home_case_study_test).setOnClickListener { navigator.openCaseStudyTest() }
        view.findViewById<View>(R.id.home_adi_upgrade).setOnClickListener { navigator.openAdiUpgrade() }
        view.findViewById<View>(R.id.home_pcv_upgrade).setOnClickListener { navigator.openPcvUpgrade() }
        view.findViewById<View>(R.id.home_case_studies_upgrade).setOnClickListener { navigator.openCaseStudiesUpgrade() }
    }
}
