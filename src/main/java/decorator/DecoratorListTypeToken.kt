/*
 * Gson type token that lets fromJson produce an ArrayList of DecoratorItem.
 */
package decorator

import com.google.gson.reflect.TypeToken
import com.pelrito.meet.biz.live.DecoratorItem

class DecoratorListTypeToken : TypeToken<ArrayList<DecoratorItem>>()
