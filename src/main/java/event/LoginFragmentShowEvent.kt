/*
 * An engine request needs the user to sign in: carries what the sign-in shows and the handle of
 * the waiting request.
 */
package event

import com.bellano.bimx.connector.data.LoginData
import com.bellano.bimx.connector.handles.CppObjectHandle

class LoginFragmentShowEvent(val data: LoginData, val handle: CppObjectHandle)
