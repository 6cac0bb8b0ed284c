/*
 * The case study test screen: the current question with its answers (chosen ones marked, and
 * once graded the right ones ticked and wrong choices crossed), moving between questions,
 * flagging, and Finish, which grades the test and tells how many questions passed.
 */
package com.midenia.refactoring.presentation.test.case_study.simple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.midenia.motolite.R
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.presentation.main.header.HeaderView
import com.midenia.refactoring.presentation.test.case_study.TestData

class CaseStudyTestFragment : HeaderFragment<CaseStudyTestContract.Presenter, ViewBinding>(), CaseStudyTestContract.View {

    /**
     * Inflates the layout without attaching it and wraps the root in a ViewBinding lambda, so
     * views are found by id with findViewById rather than through typed fields.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_case_study_test, container, false)
        return ViewBinding { root }
    }

    /**
     * Builds a fresh TestData from the ids in the arguments, so the fragment must come from
     * newInstance; a missing array makes the !! throw. Ids [3, 5] give caseStudyIds [3, 5] with
     * question 0 current and no results yet.
     */
    override fun createPresenter(navigator: Navigator): CaseStudyTestContract.Presenter = CaseStudyTestPresenter(
        this,
        appModule.caseStudiesRepo,
        appModule.caseStudiesStatistics,
        TestData(requireArguments().getIntArray(CASE_STUDY_IDS)!!.toList()),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        header.showBackButton()
        header.hideActionButton()
        header.setTitle(getString(R.string.Case_study_test))
        // The previous and next buttons step by one; moveBy ignores a step past either end.
        view.findViewById<View>(R.id.btn_previous).setOnClickListener { moveBy(-1) }
        view.findViewById<View>(R.id.btn_next).setOnClickListener { moveBy(1) }
        view.findViewById<View>(R.id.btn_flag).setOnClickListener {
            // The screen is redrawn after toggling so the button label switches between Flag and
            // Unflag.
            presenter.changeFlagged()
            showQuestion()
        }
        view.findViewById<View>(R.id.btn_finish).setOnClickListener { finishTest() }
    }

    override fun initTest() {
        showQuestion()
    }

    /**
     * The getter searches the bound root on every access instead of caching the header.
     */
    private val header: HeaderView
        get() = binding.root.findViewById(R.id.header)

    private fun moveBy(step: Int) {
        val position = presenter.getCurrentQuestionIndex() + step
        // With 5 questions at index 0, a step of -1 gives -1, outside 0 until 5, so nothing
        // changes. At index 4, a step of 1 gives 5, which is also ignored.
        if (position in 0 until presenter.getNumberOfQuestions()) {
            presenter.setCurrentQuestion(position)
            showQuestion()
        }
    }

    private fun finishTest() {
        presenter.finishTest()
        // Redraws before the dialog so the graded marks and right or wrong text are already on
        // screen behind it.
        showQuestion()
        // Only results above zero count as passed, so ungraded (0) and wrong (-1) questions do
        // not. Results 1, -1 and 0 give passed = 1.
        val passed = presenter.getTestData().testResults.count { it.result > 0 }
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.Case_study_test_finished, passed, presenter.getNumberOfQuestions()))
            .setPositiveButton(R.string.OK, null)
            .show()
    }

    private fun showQuestion() {
        val root = binding.root
        // Returns without drawing while the presenter has no current question. Once a question
        // exists, its result must exist too, or the !! throws.
        val question = presenter.getCurrentQuestion() ?: return
        val result = presenter.getCurrentQuestionResult()!!
        val position = presenter.getCurrentQuestionIndex()
        // The title shows a one-based number, so index 2 of 10 reads as question 3 of 10.
        header.setTitle(getString(R.string.Case_study_question_of, position + 1, presenter.getNumberOfQuestions()))
        root.findViewById<TextView>(R.id.question_text).text = question.text
        // A previous result of 1 or -1 labels the question as passed or failed before; any other
        // value, such as 0, leaves the label empty.
        root.findViewById<TextView>(R.id.previous_result).text = when (presenter.getQuestionPreviouslyResult(position)) {
            1 -> getString(R.string.Case_study_previously_passed)
            -1 -> getString(R.string.Case_study_previously_failed)
            else -> ""
        }
        val answers = root.findViewById<LinearLayout>(R.id.answers)
        // The answer buttons are rebuilt on every redraw, so each button's listener captures the
        // current index and reflects the latest marks.
        answers.removeAllViews()
        question.answers.forEachIndexed { index, answer ->
            val chosen = result.answers.contains(result.getAnswerId(index))
            // The branch order matters. After grading, correct answers get a tick whether chosen
            // or not, and only chosen wrong ones get a cross. Before grading, chosen answers get a
            // bullet, so a graded, chosen but incorrect answer shows a cross.
            val mark = when {
                result.isAnswered && answer.isCorrect -> "✓ "
                result.isAnswered && chosen -> "✗ "
                chosen -> "• "
                else -> ""
            }
            answers.addView(Button(requireContext()).apply {
                text = mark + answer.text
                isAllCaps = false
                setOnClickListener {
                    presenter.clickAnswer(index)
                    showQuestion()
                }
            })
        }
        // Before grading this tells how many answers to pick; after grading, a result above zero
        // reads as right and anything else as wrong.
        root.findViewById<TextView>(R.id.result_text).text = when {
            !result.isAnswered -> getString(R.string.Case_study_choose_answers, question.numberOfCorrectAnswers)
            result.result > 0 -> getString(R.string.Case_study_right)
            else -> getString(R.string.Case_study_wrong)
        }
        root.findViewById<Button>(R.id.btn_flag).setText(if (result.isFlagged) R.string.Unflag else R.string.Flag)
    }

    companion object {
        private const val CASE_STUDY_IDS = "caseStudyIds"

        /**
         * Stores the ids as an int array under CASE_STUDY_IDS, which createPresenter reads back;
         * the list [3, 5] becomes intArrayOf(3, 5).
         */
        fun newInstance(caseStudyIds: List<Int>) = CaseStudyTestFragment().apply {
            arguments = Bundle().apply { putIntArray(CASE_STUDY_IDS, caseStudyIds.toIntArray()) }
        }
    }
}
