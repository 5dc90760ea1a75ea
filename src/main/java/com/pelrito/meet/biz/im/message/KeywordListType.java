/*
 * Gives Gson the List<Keyword> element type, which erasure would otherwise hide at runtime.
 */
package com.pelrito.meet.biz.im.message;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class KeywordListType extends TypeToken<List<LivePageRouterMsg.Keyword>> {
}
