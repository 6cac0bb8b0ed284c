/*
 * Base of the screens that show a HeaderView at the top: builds the binding and the presenter,
 * wires the header's back and action buttons and passes onResume/onPause to the presenter. The
 * hosting activity is the Navigator handed to the presenter.
 */
package com.midenia.refactoring.presentation.main.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.midenia.motolite.R
import com.midenia.refactoring.di.AppModule
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.base.BasePresenter
import com.midenia.refactoring.utils.appModule

abstract class HeaderFragment<P : BasePresenter, B : ViewBinding> : Fragment() {

    protected val appModule: AppModule
        get() = requireContext().appModule()

    protected lateinit var presenter: P
        private set

    private var _binding: B? = null

    /**
     * Valid between onCreateView and onDestroyView.
     */
    protected val binding: B
        get() = _binding!!

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun createPresenter(navigator: Navigator): P

    /**
     * Called when the header's action button is tapped.
     */
    open fun onActionButtonClicked() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter(requireActivity() as Navigator)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflateBinding(inflater, container)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<HeaderView>(R.id.header)?.apply {
            setOnBackClickListener { (requireActivity() as Navigator).back() }
            setOnActionClickListener { onActionButtonClicked() }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
