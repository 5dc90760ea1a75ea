/*
 * Parses a JSON decorator list, stores the result in the manager's parsedListCache under the raw
 * JSON string, and reports one chosen item through the parse callback. For type 3 the scan runs
 * over the whole list: the last item of type 3, 4 or 5 becomes the avatar decorator, and the last
 * item of type 9 supplies its extra enter-effect URL. For any other type, the first item with that
 * exact type is reported at once. If nothing matches, onParsed receives null.
 */
package decorator

import com.pelrito.meet.biz.live.DecoratorItem

import app.json.GsonHolder

class DecoratorListParser(
    private val manager: UserDecoratorManager,
    private val decoratorListStr: String,
    private val type: Int,
    private val parserDecoratorCallBack: UserDecoratorManager.DecoratorParseCallback?,
) {
    fun parse() {
        val list = GsonHolder.defaultGson.fromJson<ArrayList<DecoratorItem>>(
            decoratorListStr,
            DecoratorListTypeToken().type,
        )
        // A null parse result ends here with no callback at all.
        list ?: return
        manager.parsedListCache[decoratorListStr] = list
        var avatarDecorator: DecoratorItem? = null
        var enterEffectDecorator: DecoratorItem? = null
        for (decorator in list) {
            if (type == 3) {
                decorator.decoratorType
                if (decorator.decoratorType == type || decorator.decoratorType == 4 || decorator.decoratorType == 5) {
                    avatarDecorator = decorator
                } else if (decorator.decoratorType == 9) {
                    enterEffectDecorator = decorator
                }
            } else {
                if (decorator.decoratorType == type) {
                    // callback now
                    parserDecoratorCallBack?.onParsed(decorator)
                    // Returning here skips the type-3 wrap-up below, so the callback fires exactly
                    // once.
                    return
                }
            }
        }

        // If no type-9 item was seen, the extra URL is set to null. If no avatar item was found,
        // nothing is set and null is reported.
        avatarDecorator?.extraEnterDecoratorUrl = enterEffectDecorator?.sourceMediaUrl
        parserDecoratorCallBack?.onParsed(avatarDecorator)
    }
}
