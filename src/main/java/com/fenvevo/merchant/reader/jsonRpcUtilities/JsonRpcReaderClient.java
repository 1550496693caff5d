/*
 * Builds a JSON-RPC 2.0 request from an rpcAction and hands it to a subclass-supplied transport.
 * callObject first fills the request through the static helper, then passes it to the abstract
 * doJSONRequest together with the action's target API, method, base URL and formatted auth token.
 * Sending the request is left to the subclass. A JsonRpcException from the transport is turned
 * into a reply-shaped object with an "error" member, so callers read failures the same way as
 * server errors.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.base.common.network.rpcProtocol;

import org.json.JSONObject;

public abstract class JsonRpcReaderClient implements rpcProtocol
{

    private static void setJsonRpcActionAttributes( rpcAction rpcAction, JSONObject requestJSON )
    {
        jsonUtil.setString( requestJSON, "id", rpcAction.getRpcId() );
        jsonUtil.setString( requestJSON, "method", rpcAction.getMethod() );
        jsonUtil.setString( requestJSON, "jsonrpc", "2.0" );

        JSONObject jsonObject = rpcAction.jsonObject();

        // When the action gives no params object, the request simply has no "params" key rather
        // than an empty or null one.
        if ( jsonObject != null )
        {   // Sometimes we don't get any params
            jsonUtil.setObject( requestJSON, "params", jsonObject );
        }
    }

    public abstract JSONObject doJSONRequest( JSONObject requestJSON, String targetApi, String method, String baseUrl, String formattedAuthToken );

    public JSONObject callObject( rpcAction rpcAction )
    {
        JSONObject responseJSON = null;
        JSONObject requestJSON = new JSONObject( );
        setJsonRpcActionAttributes( rpcAction, requestJSON );

        try
        {
            // Whatever doJSONRequest returns, including null, is passed straight back. Only
            // JsonRpcException is caught, so any other exception propagates to the caller.
            responseJSON = doJSONRequest( requestJSON, rpcAction.getTargetApi(), rpcAction.getMethod(), rpcAction.getBaseUrl(), rpcAction.getFormattedAuthToken() );
        }
        catch ( JsonRpcException e )
        {
            // The exception message is stored twice, at the top level and under "data". The error
            // also carries the exception's error code and an isIOException flag that lets callers
            // tell transport failures apart.
            JSONObject errorJSON = new JSONObject( );
            JSONObject errorDataJSON = new JSONObject( );
            jsonUtil.setString( errorDataJSON, "message", e.getMessage( ) );
            jsonUtil.setObject( errorJSON, "data", errorDataJSON );
            jsonUtil.setString( errorJSON, "message", e.getMessage() );
            jsonUtil.setInt( errorJSON, "code", e.getErrorCode() );
            jsonUtil.setBool( errorJSON, "isIOException", e.isIOException() );

            // The synthetic reply holds only "id" and "error", with no "jsonrpc" member.
            responseJSON = new JSONObject();
            jsonUtil.setString( responseJSON, "id", rpcAction.getRpcId( ) );
            jsonUtil.setObject( responseJSON, "error", errorJSON );
        }

        return responseJSON;
    }
}
