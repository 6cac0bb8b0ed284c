/*
 * The HPT test screen: shows activity_hpt_test with the Test it was given in its "Test" extra.
 * Playing and scoring the clips are not part of this app's code.
 */
package com.midenia.hpt.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.midenia.hpt.Test
import com.midenia.motolite.R
import com.midenia.theorytest.databinding.ActivityHptTestBinding

class VideoTestActivityV2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityHptTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val test = intent.getSerializableExtra("Test") as Test
        binding.headerText.text = resources.getQuantityString(R.plurals.hpt_test_clips, test.clips.size, test.clips.size)
        binding.cancel.setOnClickListener { finish() }
    }
}
