/*
 * A registration step that checks an account and chooses the following step from the outcome.
 * execute stores the controller and asks RegistrationFractory for a flow matching the EMAIL,
 * SIGNUP or SIGNIN state, passing this object as its callback receiver. onSuccess and onFailure
 * both feed parseCheckAccountResponse. That method records the code and message in fields shared
 * with the timeout path, wakes any thread waiting on this object's monitor, then calls
 * moveToNextState. moveToNextState reads the policy manager fetched during parsing and the
 * controller's previous state to pick the next state.
 */
package com.zenrivio.registration.states;

import android.app.Activity;
import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.registration.flow.RegistrationFractory;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.utils.State;
import com.ixsarix.core.TimeoutThread;

public class CheckAccountState implements IRegistrationStates, TimeoutThread.TimeoutThreadCallback , TimeoutThread.TickCallback, ICallbacks {


    private final String TAG="CheckAccountState";
    private Context appContext;
    private RegPolicyManager policyManager;
    /**
     * Selects the flow in runAccountCheck; a value other than the three handled ones makes no
     * call.
     */
    private State state;
    /**
     * Null until a response or a timeout sets it.
     */
    protected ResultCodes mResultCode;
    protected String errorMessage;

    private ClientRegistration clientRegistration;

    private Activity activity;

    private String account;
    private String password;

    public CheckAccountState(String emailorphn, String pin,Activity activity, State state)
    {
        account = emailorphn;
        password = pin;
        this.activity=activity;
        appContext = activity.getApplicationContext();
        this.state=state;

    }

    private void runAccountCheck(){

        Tracer.d(TAG, "RegistrationCall : "+state);
        try {

            RegistrationFractory fractory = new RegistrationFractory();
            // The EMAIL check sends an empty password, while the other two send the stored pin.
            if(state.equals(State.EMAIL)){
                fractory.getFlowType(State.EMAIL, appContext, this, account, "");
            }else if(state.equals(State.SIGNUP)){
                fractory.getFlowType(State.SIGNUP, appContext, this, account, password);
            }else if(state.equals(State.SIGNIN)){
                fractory.getFlowType(State.SIGNIN, appContext, this, account, password);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    // This is check account call
    @Override
    public void execute(ClientRegistration clientRegistration) {
        this.clientRegistration = clientRegistration;
        runAccountCheck();
        // Logs whatever code is recorded so far, which is null if no response has come back yet.
        Tracer.d(TAG,"execute end : lResultCode :"+mResultCode);
    }

    /**
     * Depends on parseCheckAccountResponse having set policyManager and mResultCode first. The
     * previous state is the one active before this state, because changeState moves current into
     * previous. For example, SUCCESS after InitialEmailPageState with no existing account leads to
     * the create-account page. SUCCESS after DisplayCreateAccPageState with no existing account
     * falls through to the activation or PIN branch.
     */
    protected void moveToNextState()
    {
        Tracer.d(TAG,"moveToNextState resultCode : "+mResultCode);
        if(ResultCodes.SUCCESS==mResultCode )
        {
            IRegistrationStates previousState =  clientRegistration.getPreviousState();
            if( (true== previousState instanceof DisplayCreateAccPageState) && (true == policyManager.hasMcAfeeAccount()) )
            {
               //the account is already created ..take him to login page
                clientRegistration.changeState(new DisplayLoginPageState(activity,ResultCodes.ERROR_ACCOUNT_ALREADY_USED,null));
            }
            else
            {
                if( (true == previousState instanceof InitialEmailPageState) && (false == policyManager.hasMcAfeeAccount()))
                {
                    clientRegistration.changeState(new DisplayCreateAccPageState(activity,mResultCode,null));
                }

                else if( (true == previousState instanceof InitialEmailPageState) && (true == policyManager.hasMcAfeeAccount()))

                {
                    clientRegistration.changeState(new DisplayLoginPageState(activity,mResultCode,null));
                }
                else
                {
                    Tracer.d(TAG,"isReactivation : " + policyManager.isReactivation());
                    if(!policyManager.isReactivation()){
                        // The last argument is a fixed masked string, not the password.
                        clientRegistration.changeState(new MTActivateState(activity, false,password, "******"));

                    }
                    else{
                        clientRegistration.changeState(new VerifyPinState(password, activity, ResultCodes.SUCCESS));
                    }}
            }
        }
        else
        {
            // Any non-success code, including ERROR_NETWORK, goes to the error state with the
            // message from the response.
            clientRegistration.changeState(new RegistrationErrorState(activity,mResultCode,password, null, errorMessage));
        }
    }


    @Override
    public void nextTick(int nextTime) {
        Tracer.d(TAG,"nextTick check acct command will wait for " + nextTime);
    }

    @Override
    public void onFailure(ResultCodes code, String errorMessage) {
        parseCheckAccountResponse(code,errorMessage);
    }

    @Override
    public void onSuccess(ResultCodes code) {
        // Success carries no message, so errorMessage becomes empty.
        parseCheckAccountResponse(code,"");
    }


    public void parseCheckAccountResponse(ResultCodes code, String desc) {

        Tracer.d(TAG,"parseCheckAccountResponse code : " + code + " desc : " + desc);
        try{

            // policyManager is assigned only here, which is why moveToNextState must run after
            // this method has started.
            policyManager = RegPolicyManager.getInstance(appContext);
            policyManager.setPhoneEmail(account);

            mResultCode = code;
            errorMessage = desc;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            Tracer.d(TAG,"parseCheckAccountCommand:notifying waiting check acc thread");
            synchronized (CheckAccountState.this) {
                notifyAll();
            }

        }
        // Sits outside the try, so it still runs after an exception above.
        moveToNextState();

    }//end of parseCheckAccountResponse


    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void timeoutThreadExit(int threadId) {

        Tracer.d(TAG, "timeoutThreadExit happened : id" + threadId);
        // Only thread id 1 is handled; it marks a network error and wakes waiters but does not
        // move to another state.
        if (1 == threadId) {
            Tracer.d(TAG, "timeoutThreadExit :notifying waiting check acc thread");
            mResultCode = ResultCodes.ERROR_NETWORK;
            synchronized (CheckAccountState.this) {
                notifyAll();
            }
        }

    }



}//end of class
