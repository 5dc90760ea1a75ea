/*
 * Lists the server codes for session-level failures, each with a key and message.
 * BaseResponseHandler matches a response code against these entries to force logout.
 */
package app.network2

enum class ErrorCode(key: String, msg: String, code: Int) {
	TokenEmpty("security_tokenEmpty", "未提供token", 10010301), TokenFormatError("security_tokenFormatError", "token格式错误", 10010302), TokenInvalid(
			"security_tokenInvalid", "无效的token", 100103
	),
	TokenTimeOut("security_tokenTimeOut", "token已过期", 10010303), OtherDeviceLogin(
			"security_otherDeviceLogin", "其他设备登录", 10010304
	),
	Block("security_otherDeviceLogin", "账号禁用", 10010003);

	var key: String = key
	var msg: String = msg
	var code: Int = code

}
