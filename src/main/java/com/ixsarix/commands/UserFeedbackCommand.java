/*
 * Only adds the FB field names, the reason flags and a creator to the base command, which does the
 * sending and adds the device id footer.
 */
package com.ixsarix.commands;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;

/**
 * The FB command: the user's feedback to the server. t is the kind (0 rating feedback, 1 uninstall
 * survey), o the sum of the flags of the reasons picked, mod the device type and m the text typed.
 */
public class UserFeedbackCommand extends WSBaseCommand {

    public enum Keys {
        t, o, mod, m
    }

    /**
     * The reasons the feedback screens offer, one bit each.
     */
    public enum UserReasons {
        /**
         * Each reason is a distinct bit, so several picked reasons add up without clashing:
         * reasons 1, 3 and 4 give 1 + 4 + 8 = 13 for o.
         */
        USER_FEEDBACK_REASON_1(1),
        USER_FEEDBACK_REASON_2(1 << 1),
        USER_FEEDBACK_REASON_3(1 << 2),
        USER_FEEDBACK_REASON_4(1 << 3),
        USER_FEEDBACK_REASON_5(1 << 4),
        USER_FEEDBACK_REASON_6(1 << 5),
        USER_FEEDBACK_REASON_7(1 << 6),
        USER_FEEDBACK_REASON_8(1 << 7);

        private final int mFlag;

        UserReasons(int flag) {
            mFlag = flag;
        }

        public int getFlag() {
            return mFlag;
        }
    }

    /**
     * The creator that WSCommandFactory registers for the FB token; it passes the token through
     * unchanged.
     */
    public static final CommandCreator CREATOR = new CommandCreator() {
        @Override
        public Command newInstance(Context context, String token) {
            return new UserFeedbackCommand(context, token);
        }
    };

    public UserFeedbackCommand(Context context, String token) {
        super(context, token);
    }
}
