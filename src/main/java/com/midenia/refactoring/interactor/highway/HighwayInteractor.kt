/*
 * Declares HighwayInteractor and an implementation built from a HighwayRepo, which it does not
 * keep.
 */
package com.midenia.refactoring.interactor.highway

import com.midenia.refactoring.data.highway.HighwayRepo

interface HighwayInteractor

class HighwayInteractorImpl(highwayRepo: HighwayRepo) : HighwayInteractor
