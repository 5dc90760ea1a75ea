package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
class MedalsLabelsCategory {
    var id: String? = null
    var name: String? = null
    var showName: String? = null
    var sort: Int? = null
    var userType: Int? = null
    var showPositionList: List<String>? = null
    var decoratorList: List<DecoratorItem>? = null

    constructor()

    /**
     * Copies every field except decoratorList, which stays null; showPositionList keeps the same
     * list reference.
     */
    constructor(category: MedalsLabelsCategory) {
        id = category.id
        name = category.name
        sort = category.sort
        showPositionList = category.showPositionList
        showName = category.showName
        userType = category.userType
    }
}
