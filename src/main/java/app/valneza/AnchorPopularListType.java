/*
 * Carries the generic type ArrayList<AnchorPopular> at runtime so Gson can deserialize such lists.
 */
package app.valneza;

import com.google.gson.reflect.TypeToken;
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular;

import java.util.ArrayList;

public final class AnchorPopularListType extends TypeToken<ArrayList<AnchorPopular>> {
}
