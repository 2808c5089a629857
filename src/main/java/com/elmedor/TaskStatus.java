/*
 * Four task lifecycle states, each carrying an explicit integer code equal to its ordinal.
 */
package com.elmedor;

public enum TaskStatus
{
    CREATED( 0 ),
    STARTED( 1 ),
    SUCCESS( 2 ),
    FAILURE( 3 );

    public final int getState()
    {
        return state;
    }

    private final int state;
    TaskStatus(int state)
    {
        this.state = state;
    }
}
