/*
 * Declares IntroInteractor and an implementation built from an IntroRepo, which it does not keep.
 */
package com.midenia.refactoring.interactor.intro

import com.midenia.refactoring.data.intro.IntroRepo

interface IntroInteractor

class IntroInteractorImpl(introRepo: IntroRepo) : IntroInteractor
