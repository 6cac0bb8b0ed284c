/*
 * Declares the video case studies repository type and its implementation.
 */
package com.midenia.refactoring.data.case_studies.videos

import android.content.Context

interface VideoCaseStudiesRepo

class VideoCaseStudiesRepoImpl(context: Context) : VideoCaseStudiesRepo
