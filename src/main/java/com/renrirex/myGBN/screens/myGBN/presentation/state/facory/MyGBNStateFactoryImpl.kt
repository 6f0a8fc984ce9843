package com.renrirex.myGBN.screens.myGBN.presentation.state.facory

import com.renrirex.domain.models.MyGBN
import com.renrirex.myGBN.screens.myGBN.presentation.state.MyGBNState
import com.renrirex.uicomponents.SelriVikCategoriesData
import javax.inject.Inject

class MyGBNStateFactoryImpl @Inject constructor() : MyGBNStateFactory {
    /**
     * The tab's categories in MyGBN.getList() order, Membership selected (the page a premium user
     * is sent to when the error page's finish button is pressed).
     */
    override fun create(): MyGBNState.UiComponentsState =
        MyGBNState.UiComponentsState(SelriVikCategoriesData(MyGBN.getList(), MyGBN.Membership))
}
