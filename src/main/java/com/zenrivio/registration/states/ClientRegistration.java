/*
 * Drives the registration state machine. changeState shifts the current state into previousState,
 * stores the new one and posts its execute call to the handler, passing this controller so the
 * state can change state again. Only one step of history is kept.
 */
package com.zenrivio.registration.states;

import android.app.Activity;
import android.os.Handler;

import com.zenrivio.android.debug.Tracer;

import java.util.ArrayList;

public class ClientRegistration  {


    Activity activity;


    IRegistrationStates currentState;
    IRegistrationStates previousState;


     Handler handler;


    public ClientRegistration(Activity activity ,Handler handler)
    {
       this.activity = activity;
       previousState=null;
       this.handler = handler;
    }


    private void executeCurrentState(final ClientRegistration clientRegistration)
    {

        // The runnable reads currentState when it runs, not when it is posted, so two changeState
        // calls before the handler runs execute the newest state twice.
        handler.post(new Runnable() {
            @Override
            public void run() {
                currentState.execute(clientRegistration);
            }
        });


    }


    /**
     * An array-list stack where topIndex is the last item's index and -1 when empty. After push(a)
     * and push(b), topIndex is 1, size() is 2 and pop() returns b. pop() on an empty stack returns
     * null.
     */
    public static class Stack<T>{

        private int topIndex=-1;
        private ArrayList<T> items;

        public Stack() {
            items = new ArrayList<T>();
        }

        public boolean isEmpty(){
            return topIndex == -1;
        }

        public T pop() {
            if (!isEmpty()) {
                return items.remove(topIndex--);
            }
            return null;
        }

        public void push(T item){
            items.add(++topIndex, item);
        }

        public int size() {
            // topIndex is the index of the top item, so the count is one more
            return topIndex + 1;
        }



    }//end of class

    public void changeState(IRegistrationStates stateToMove)
    {
        previousState = currentState;
        currentState = stateToMove;

        if(Tracer.isLoggable(ClientRegistration.class.getSimpleName(),3)) {
            Tracer.d(ClientRegistration.class.getSimpleName(), "moving state prev :" + previousState+":new :"+currentState);
        }

        executeCurrentState(this);
    }


    public Activity getActivity()
    {
        return activity;
    }

    public IRegistrationStates getCurrentState()
    {
        return currentState;
    }

    public IRegistrationStates getPreviousState()
    {
        return previousState;
    }

    /**
     * Only a RegUIState can consume the back key; any other state, or no state, returns false.
     */
    public boolean  handleBackKey()
    {

        if(currentState instanceof RegUIState)
        {
            return (((RegUIState) currentState).handleBackKey());
        }
        return false;
    }


    public void startRegistration()
    {


        // Registration always begins at the initial email page.
        changeState(new InitialEmailPageState(activity));


    }



}//end of class
