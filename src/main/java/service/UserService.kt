package service

import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.network.BaseResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The user server's profile endpoint: saves the edited nickname, birthday, language and about. */
interface UserService {
    /** body: a UserInfoRequest as JSON; answers the saved user. */
    @POST("user/info/update")
    fun updateUserInfo(@Body body: RequestBody): Observable<BaseResponse<UserInfo>>
}
