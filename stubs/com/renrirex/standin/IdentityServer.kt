// Stand-in for the news app's sign-in services (the identity API at the renrirex.url.identity
// setting and the loyalty API's sign-in calls at renrirex.url.loyalty), which are not rebuilt. It
// answers them on the content stand-in's server (the one local host the app's base URLs point at),
// from what it stores: accounts (what a test or the start command puts in, or a sign-up makes),
// their sessions and tokens, profile custom fields (saved articles, the followed topics, presenters
// and shows that the identity API's users/me answers), Google sign-ins linked to them, the loyalty
// wallet and consents (the loyalty API's user/me), the loyalty events, article likes and push sync
// the app reports (kept on the account; turning events into points is the rewards service's, not
// rebuilt), password-reset codes and the membership a store receipt gives when the Play Store
// stand-in holds its purchase token as purchased, and the passkeys a reader registers (credential id
// and public key, through the login and settings flows). Loyalty tokens are issued for a session
// (kratos-login) or for an access token issued here (gbn-login). A wrong password, token or code,
// and an unknown passkey or one whose signature its public key does not verify, are refused.
package com.renrirex.standin

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StandInPlayStore
import com.dorvolia.src.services.liveComments.CommentsStore
import com.renrirex.standin.ContentServer.Reply
import com.renrirex.standin.ContentServer.Request
import java.io.File
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class IdentityServer(server: ContentServer) {
    class Account(
        val id: String, var email: String, var password: String?, var firstName: String, var lastName: String,
        val googleIds: MutableSet<String> = mutableSetOf(), var membership: JSONObject? = null,
        val passkeys: MutableList<Passkey> = mutableListOf(), val customFields: MutableMap<String, String> = linkedMapOf(),
    ) {
        var coins = 0L
        var loyaltyPoints = 0L
        var gamificationConsent = false
        var leaderboardConsent = false
        var pushSynced = false

        /** The loyalty events reported (action, entity, entity id) and the ids of the articles liked. */
        val loyaltyEvents = mutableListOf<List<String>>()
        val likedArticles = mutableSetOf<String>()
    }

    class Passkey(val id: String, val publicKey: PublicKey, val addedAt: String)

    /** A login or settings flow: its passkey challenge and, for settings, the account. */
    private class Flow(val challenge: String, val account: Account? = null)

    val accounts = mutableListOf<Account>()
    private val sessions = HashMap<String, Account>()
    private val refreshTokens = HashMap<String, Account>()
    private val accessTokens = HashMap<String, Account>()
    private val loyaltyTokens = HashMap<String, Account>()
    private val loyaltyAccess = HashMap<String, Account>()
    private val linkFlows = HashMap<String, Pair<Account, String>>()
    private val flows = HashMap<String, Flow>()
    private val googleTokens = mutableSetOf<String>()

    /** Reset codes sent by the forgot-password request, by e-mail (the mail the reader would get). */
    val resetCodes = HashMap<String, String>()

    init {
        val id = "/identity/gbnid/api/v1/selrivik/identity/"
        server.route("POST", id + "login") { login(it) }
        server.route("POST", "/identity/gbnid/api/v2/selrivik/identity/register") { register(it) }
        server.route("POST", id + "social-login") { socialLogin(it) }
        server.route("POST", id + "social-login/link") { link(it) }
        server.route("POST", id + "password/reset") { resetPassword(it) }
        server.route("POST", id + "password/reset/confirm") { confirmReset(it) }
        server.route("POST", id + "password") { withSession(it) { account -> changePassword(account, JSONObject(it.body)) } }
        server.route("POST", id + "refresh") { refresh(it) }
        server.route("POST", id + "logout") { withSession(it) { account -> sessions.values.removeAll { it == account }; Reply(200, "{}") } }
        server.route("GET", id + "check-session") { withSession(it) { Reply(200, "{}") } }
        server.route("GET", id + "userinfo") { withSession(it) { account -> Reply(200, profile(account).toString()) } }
        server.route("POST", id + "userinfo") { withSession(it) { account -> updateProfile(account, JSONObject(it.body)) } }
        server.route("DELETE", id + "userinfo") { withSession(it) { account -> delete(account) } }
        server.route("GET", id + "passkey/register") { withSession(it) { account -> passkeyRegistration(it, account) } }
        server.route("GET", "/identity/kratos/self-service/login/api") { loginFlow(it) }
        server.route("POST", "/identity/kratos/self-service/login") { passkeyLogin(it) }
        // a signed-in account's comments session: its commenter's cookie at the comments stand-in (same process)
        server.route("POST", "/identity/gbnid/api/v1/viafoura/session") { withSession(it) { account -> Reply(200, JSONObject().put("data",
            JSONObject().put("token", CommentsStore.cookieFor(account.email, "${account.firstName} ${account.lastName}".trim()))).toString()) } }
        server.route("GET", "/identity/kratos/self-service/settings/api") { withSession(it) { account -> settingsFlow(it, account, newFlow(account)) } }
        server.route("POST", "/identity/kratos/self-service/settings") { withSession(it) { account -> submitSettings(it, account) } }
        server.route("GET", "/identity/gbnid/api/v1/users/me") { withSession(it) { account -> Reply(200, JSONObject().put("data", favourites(account)).toString()) } }
        server.route("GET", "/identity/gbnid/api/v1/users/me/membership") { withSession(it) { account -> Reply(200, JSONObject().put("data", membership(account)).toString()) } }
        server.route("GET", "/identity/gbnid/api/v1/selrivik/is-member") { withSession(it) { account -> Reply(200, JSONObject().put("is_member", account.membership != null).toString()) } }
        server.route("POST", "/identity/brandid/api/v1/newsbrand/iap/purchases/verify") { withSession(it) { account -> verifyReceipt(account, JSONObject(it.body)) } }
        server.route("POST", "/loyalty/api/v1/user/auth/kratos-login") { withSession(it) { account -> loyaltyTokens(account) } }
        server.route("POST", "/loyalty/api/v1/user/auth/gbn-login") { request ->
            accessTokens[JSONObject(request.body).optString("access_token")]?.let { loyaltyTokens(it) } ?: refused("Invalid access token")
        }
        server.route("POST", "/loyalty/api/v1/user/auth/refresh") { request ->
            loyaltyTokens.remove(JSONObject(request.body).optString("refresh_token"))?.let { loyaltyTokens(it) } ?: refused("Invalid refresh token")
        }
        server.route("GET", "/loyalty/api/v1/user/me") { withLoyaltyToken(it) { account -> Reply(200, JSONObject().put("data", JSONObject()
            .put("user", loyaltyUser(account).put("wallet", JSONObject().put("coins", account.coins).put("loyaltyPoints", account.loyaltyPoints))
                .put("activeMembership", account.membership?.let { JSONObject().put("id", it.getString("planCode")).put("name", it.opt("name")) })
                .put("gamificationConsent", account.gamificationConsent).put("leaderboardConsent", account.leaderboardConsent))).toString()) } }
        server.route("PATCH", "/loyalty/api/v1/user/me/consent") { withLoyaltyToken(it) { account -> JSONObject(it.body).run {
            account.gamificationConsent = optBoolean("gamificationConsent", account.gamificationConsent)
            account.leaderboardConsent = optBoolean("leaderboardConsent", account.leaderboardConsent)
        }; Reply(200, "{}") } }
        server.route("POST", "/loyalty/api/v1/user/pushwoosh/sync") { withLoyaltyToken(it) { account -> account.pushSynced = true; Reply(200, "{}") } }
        server.route("POST", "/loyalty/api/v1/event/process") { withLoyaltyToken(it) { account -> JSONObject(it.body).run {
            account.loyaltyEvents += listOf(getString("action"), getString("entity"), getString("entity_id"))
        }; Reply(200, "{}") } }
        server.route("POST", "/loyalty/api/v1/user/profile/like-articles") { withLoyaltyToken(it) { account -> JSONObject(it.body).run {
            if (getString("action") == "like") account.likedArticles += getString("article_id") else account.likedArticles -= getString("article_id")
        }; Reply(200, "{}") } }
    }

    fun addAccount(email: String, password: String?, firstName: String = "", lastName: String = ""): Account =
        Account(UUID.randomUUID().toString(), email, password, firstName, lastName).also { accounts += it }

    /** Stores the accounts of a data file: [{"email", "password", "firstName", "lastName"}]. */
    fun load(file: File): IdentityServer {
        if (file.exists()) JSONArray(file.readText()).let { list ->
            (0 until list.length()).map { list.getJSONObject(it) }.forEach {
                addAccount(it.getString("email"), it.optString("password"), it.optString("firstName"), it.optString("lastName"))
            }
        }
        return this
    }

    /**
     * A Google ID token for a Google account (its id and e-mail), as Google would issue it to the
     * device: a JWT naming them. Only tokens issued here are accepted.
     */
    fun googleIdToken(googleId: String, email: String): String = listOf(JSONObject().put("alg", "none"),
        JSONObject().put("sub", googleId).put("email", email)).joinToString(".", postfix = ".") { b64(it.toString().toByteArray()) }
        .also { googleTokens += it }

    private fun find(email: String) = accounts.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    private fun refused(message: String, status: Int = 401) = Reply(status, JSONObject().put("message", message).toString())

    private fun withSession(request: Request, answer: (Account) -> Reply): Reply =
        sessions[request.headers["x-session-token"].orEmpty()]?.let(answer) ?: refused("Session is not valid")

    private fun withLoyaltyToken(request: Request, answer: (Account) -> Reply): Reply =
        loyaltyAccess[request.headers["authorization"].orEmpty().removePrefix("Bearer ")]?.let(answer) ?: refused("Invalid access token")

    private fun session(account: Account) = token().also { sessions[it] = account }

    /** A new session with its access and refresh tokens, as the sign-in calls answer it. */
    private fun signedIn(account: Account): Reply {
        val session = session(account)
        val refresh = token().also { refreshTokens[it] = account }
        val data = JSONObject().put("sessionToken", session).put("pianoAccessToken", token().also { accessTokens[it] = account }).put("pianoRefreshToken", refresh)
            .put("pianoUid", account.id)
            .put("user", JSONObject().put("id", account.id).put("email", account.email).put("pianoUid", account.id).put("firstName", account.firstName)
                .put("lastName", account.lastName).put("name", JSONObject().put("first", account.firstName).put("last", account.lastName)))
        return Reply(200, JSONObject().put("data", data).toString())
    }

    private fun token() = UUID.randomUUID().toString()

    private fun login(request: Request): Reply {
        val body = JSONObject(request.body)
        val account = find(body.getString("username"))
        return if (account?.password != null && account.password == body.getString("password")) signedIn(account)
        else refused("Wrong email or password")
    }

    private fun register(request: Request): Reply {
        val body = JSONObject(request.body)
        if (find(body.getString("email")) != null) return refused("An account with this email already exists", 409)
        if (body.optString("password").length < 6) return refused("Password must have at least 6 characters", 400)
        return signedIn(addAccount(body.getString("email"), body.getString("password"), body.optString("firstName"), body.optString("lastName")))
    }

    /**
     * A Google ID token is a JWT whose payload names the Google account (sub) and its e-mail. A
     * known Google account signs in; an e-mail that has an account asks for that account's
     * password to link it (a link flow); a sign-up with a new e-mail makes the account.
     */
    private fun socialLogin(request: Request): Reply {
        val body = JSONObject(request.body)
        if (body.optString("idToken") !in googleTokens) return refused("Invalid Google token")
        val claims = runCatching { JSONObject(String(Base64.getUrlDecoder().decode(body.getString("idToken").split('.')[1]))) }
            .getOrNull() ?: return refused("Invalid Google token")
        val googleId = claims.getString("sub")
        accounts.firstOrNull { googleId in it.googleIds }?.let { return signedIn(it) }
        val email = claims.optString("email").ifEmpty { body.optString("email") }
        find(email)?.let { account ->
            val flow = token().also { linkFlows[it] = account to googleId }
            return Reply(200, JSONObject().put("data", JSONObject().put("linkFlowId", flow).put("email", account.email)
                .put("availableMethods", JSONArray().put("password"))).toString())
        }
        if (!body.has("firstName")) return refused("No account uses this Google sign-in. Please sign up first.", 404)
        return signedIn(addAccount(email, null, body.optString("firstName"), body.optString("lastName")).also { it.googleIds += googleId })
    }

    private fun link(request: Request): Reply {
        val body = JSONObject(request.body)
        val (account, googleId) = linkFlows[body.getString("linkFlowId")] ?: return refused("The link request has expired", 410)
        if (account.password != body.getString("password")) return refused("Wrong password")
        linkFlows.remove(body.getString("linkFlowId"))
        account.googleIds += googleId
        return signedIn(account)
    }

    private fun resetPassword(request: Request): Reply {
        find(JSONObject(request.body).getString("email"))?.let { resetCodes[it.email] = (100000..999999).random().toString() }
        return Reply(200, "{}")
    }

    private fun confirmReset(request: Request): Reply {
        val body = JSONObject(request.body)
        val account = find(body.getString("email"))
        if (account == null || resetCodes[account.email] != body.getString("token")) return refused("Verification code expired. Please request a new one.")
        resetCodes.remove(account.email)
        account.password = body.getString("newPassword")
        return Reply(200, "{}")
    }

    /** A signed-in reader's new password, given their current one (a wrong one is forbidden, 403). */
    private fun changePassword(account: Account, body: JSONObject): Reply {
        if (account.password == null || body.getString("currentPassword") != account.password) return refused("Your current password is incorrect", 403)
        account.password = body.getString("newPassword")
        return Reply(200, JSONObject().put("uid", account.id).put("email", account.email).put("firstName", account.firstName)
            .put("lastName", account.lastName).put("status", "updated").toString())
    }

    private fun refresh(request: Request): Reply =
        refreshTokens.remove(request.query["refresh_token"].orEmpty())?.let { signedIn(it) } ?: refused("Invalid refresh token")

    private fun loyaltyTokens(account: Account): Reply {
        val refresh = token().also { loyaltyTokens[it] = account }
        return Reply(200, JSONObject().put("data", JSONObject().put("accessToken", token().also { loyaltyAccess[it] = account })
            .put("refreshToken", refresh).put("tokenType", "Bearer").put("expiresIn", 3600).put("user", loyaltyUser(account))).toString())
    }

    private fun loyaltyUser(account: Account) = JSONObject().put("id", accounts.indexOf(account) + 1L).put("email", account.email)
        .put("firstName", account.firstName).put("lastName", account.lastName).put("gbnUserId", account.id)

    private fun profile(account: Account) = JSONObject().put("uid", account.id).put("gbn_id", account.id).put("email", account.email)
        .put("first_name", account.firstName).put("last_name", account.lastName).put("password_available", account.password != null)
        .put("linked_social_accounts", JSONArray(if (account.googleIds.isEmpty()) emptyList() else listOf("google")))
        .put("custom_field_values", JSONArray(account.customFields.map { (name, value) -> JSONObject().put("field_name", name).put("value", value) }))

    /** The followed topics, presenters and shows: the lists the app keeps in the favourite custom fields (JSON arrays). */
    private fun favourites(account: Account) = JSONObject().apply {
        listOf("Topics", "Presenters", "Shows").forEach { put("favourite$it", JSONArray(account.customFields["favourite_${it.lowercase()}"] ?: "[]")) }
    }

    /** Stores the fields the body holds: e-mail, names and custom fields (by field name). */
    private fun updateProfile(account: Account, body: JSONObject): Reply {
        val email = body.optString("email", account.email)
        if (!email.equals(account.email, ignoreCase = true)) {
            if (find(email) != null) return refused("An account with this email already exists", 409)
            if (body.optString("current_password") != account.password) return refused("Wrong password")
        }
        account.email = email
        account.firstName = body.optString("first_name", account.firstName)
        account.lastName = body.optString("last_name", account.lastName)
        body.optJSONArray("custom_field_values")?.let { fields ->
            (0 until fields.length()).map { fields.getJSONObject(it) }.forEach { account.customFields[it.getString("field_name")] = it.getString("value") }
        }
        return Reply(200, profile(account).toString())
    }

    /** Removes the account with its sessions and tokens. */
    private fun delete(account: Account): Reply {
        accounts.remove(account)
        listOf(sessions, refreshTokens, accessTokens, loyaltyTokens, loyaltyAccess).forEach { tokens -> tokens.values.removeAll { it == account } }
        return Reply(200, "{}")
    }

    private fun membership(account: Account) = JSONObject().put("isMember", account.membership != null)
        .put("activePlan", account.membership ?: JSONObject.NULL).put("planTier", account.membership?.optString("tier") ?: JSONObject.NULL)

    /** A store receipt whose purchase token the store holds as purchased makes the account a member on that plan. */
    private fun verifyReceipt(account: Account, body: JSONObject): Reply {
        if (StandInPlayStore.purchases.none { it.purchaseToken == body.optString("purchaseToken") && it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
            return refused("The store holds no purchase with this token", 400)
        }
        account.membership = JSONObject().put("planCode", body.getString("plan")).put("name", body.getString("productId"))
            .put("platform", body.getString("platform")).put("status", "active").put("tier", "member")
        return Reply(200, "{}")
    }

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun unb64(text: String): ByteArray = Base64.getUrlDecoder().decode(text)

    private fun base(request: Request) = "http://${request.headers["host"]}/identity/"

    private fun rpId(request: Request) = request.headers["host"].orEmpty().substringBefore(':')

    private fun newFlow(account: Account? = null) = token().also { flows[it] = Flow(b64(token().toByteArray()), account) }

    /** A flow's answer: its action URL and nodes (the passkey challenge, or each stored passkey to remove). */
    private fun flow(request: Request, id: String, action: String, nodes: List<JSONObject>) = Reply(200, JSONObject().put("id", id)
        .put("ui", JSONObject().put("action", base(request) + "kratos/self-service/$action?flow=$id").put("nodes", JSONArray(nodes))).toString())

    private fun node(name: String, value: String, context: JSONObject? = null) = JSONObject().put("group", "passkey")
        .put("attributes", JSONObject().put("name", name).put("type", "hidden").put("value", value))
        .put("meta", JSONObject().put("label", JSONObject().put("context", context ?: JSONObject())))

    private fun loginFlow(request: Request): Reply {
        val id = newFlow()
        val options = JSONObject().put("challenge", flows.getValue(id).challenge).put("rpId", rpId(request))
            .put("allowCredentials", JSONArray()).put("userVerification", "preferred")
        return flow(request, id, "login", listOf(node("passkey_challenge", JSONObject().put("publicKey", options).toString())))
    }

    private fun settingsFlow(request: Request, account: Account, id: String) = flow(request, id, "settings", account.passkeys.map {
        node("passkey_remove", it.id, JSONObject().put("display_name", "Passkey").put("added_at", it.addedAt))
    })

    private fun passkeyRegistration(request: Request, account: Account): Reply {
        val id = newFlow(account)
        val options = JSONObject().put("rp", JSONObject().put("id", rpId(request)).put("name", "SelriVik"))
            .put("user", JSONObject().put("id", b64(account.id.toByteArray())).put("name", account.email).put("displayName", account.email))
            .put("challenge", flows.getValue(id).challenge)
            .put("pubKeyCredParams", JSONArray().put(JSONObject().put("type", "public-key").put("alg", -7)))
            .put("excludeCredentials", JSONArray(account.passkeys.map { JSONObject().put("type", "public-key").put("id", it.id) }))
            .put("authenticatorSelection", JSONObject().put("residentKey", "required").put("userVerification", "preferred"))
        return Reply(200, JSONObject().put("data", JSONObject().put("flowId", id)
            .put("passkeyCreateData", JSONObject().put("publicKey", options))).toString())
    }

    /** A refusal as the flows answer it: a UI message with its id (4000015: no account or credential for the passkey). */
    private fun flowError(message: String, messageId: Int = 4000015) = Reply(400, JSONObject().put("ui", JSONObject()
        .put("messages", JSONArray().put(JSONObject().put("id", messageId).put("text", message).put("type", "error")))).toString())

    private fun challengeOf(response: JSONObject) = JSONObject(String(unb64(response.getString("clientDataJSON")))).getString("challenge")

    /** Registers the passkey of the registration response, or removes a stored one, in the account's settings flow. */
    private fun submitSettings(request: Request, account: Account): Reply {
        val id = request.query["flow"].orEmpty()
        val flow = flows[id]?.takeIf { it.account == account } ?: return flowError("The settings flow has expired", 4010001)
        val body = JSONObject(request.body)
        body.optString("passkey_settings_register").takeIf { it.isNotEmpty() }?.let { JSONObject(it) }?.let { credential ->
            val response = credential.getJSONObject("response")
            if (challengeOf(response) != flow.challenge) return flowError("The passkey answers another challenge", 4000006)
            val key = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(unb64(response.getString("publicKey"))))
            account.passkeys += Passkey(credential.getString("id"), key, java.time.Instant.now().toString())
        }
        body.optString("passkey_remove").takeIf { it.isNotEmpty() }?.let { removed -> account.passkeys.removeAll { it.id == removed } }
        return settingsFlow(request, account, id)
    }

    /** Signs in the account whose stored passkey verifies the assertion on the flow's challenge. */
    private fun passkeyLogin(request: Request): Reply {
        val flow = flows.remove(request.query["flow"].orEmpty()) ?: return flowError("The login flow has expired", 4010001)
        val credential = JSONObject(JSONObject(request.body).getString("passkey_login"))
        val response = credential.getJSONObject("response")
        val account = accounts.firstOrNull { account -> account.passkeys.any { it.id == credential.getString("id") } }
        val passkey = account?.passkeys?.first { it.id == credential.getString("id") }
        val authenticatorData = unb64(response.getString("authenticatorData"))
        val verified = passkey != null && challengeOf(response) == flow.challenge && Signature.getInstance("SHA256withECDSA").run {
            initVerify(passkey.publicKey)
            update(authenticatorData + MessageDigest.getInstance("SHA-256").digest(unb64(response.getString("clientDataJSON"))))
            verify(unb64(response.getString("signature")))
        }
        if (account == null || !verified) return flowError("No account uses this passkey")
        val identity = JSONObject().put("id", account.id).put("metadata_public", JSONObject().put("piano_uid", account.id))
            .put("traits", JSONObject().put("email", account.email).put("name", JSONObject().put("first", account.firstName).put("last", account.lastName)))
        return Reply(200, JSONObject().put("session_token", session(account))
            .put("session", JSONObject().put("expires_at", java.time.Instant.now().plusSeconds(86400).toString()).put("identity", identity)).toString())
    }
}
