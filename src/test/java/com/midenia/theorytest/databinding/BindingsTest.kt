/*
 * Inflates every listed generated binding into one FrameLayout with attach set, using a real
 * activity's layout inflater, and checks that each root ended up in that parent.
 */
package com.midenia.theorytest.databinding

import android.widget.FrameLayout
import com.midenia.refactoring.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val inflater = activity.layoutInflater
        val parent = FrameLayout(activity)
        val roots = listOf(
            ActivityHptTestBinding.inflate(inflater, parent, true).root,
            FragmentAdiPurchaseBinding.inflate(inflater, parent, true).root,
            FragmentCarPurchaseBinding.inflate(inflater, parent, true).root,
            FragmentErrorDialogBinding.inflate(inflater, parent, true).root,
            FragmentHptVideosBinding.inflate(inflater, parent, true).root,
            FragmentLgvPurchaseBinding.inflate(inflater, parent, true).root,
            FragmentMessageDialogBinding.inflate(inflater, parent, true).root,
            FragmentMotoPurchaseBinding.inflate(inflater, parent, true).root,
            FragmentPcvPurchaseBinding.inflate(inflater, parent, true).root,
            FragmentPurchaseCaseStudiesBinding.inflate(inflater, parent, true).root,
            ShareToUnlockFragmentBinding.inflate(inflater, parent, true).root,
            UpgradeHptFragmentBinding.inflate(inflater, parent, true).root,
        )
        // With attach true each inflate adds its root to the parent, so the child count must equal
        // the twelve bindings.
        assertEquals(roots.size, parent.childCount)
        // assertSame checks identity, so each root must be a child of that very FrameLayout.
        roots.forEach { assertSame(parent, it.parent) }
    }
}
