/*
 * Loads the case studies as one asynchronous RxJava result.
 */
package com.midenia.refactoring.data.case_studies

import io.reactivex.Single

interface CaseStudiesRepo {
    fun loadCaseStudies(): Single<CaseStudies>
}
