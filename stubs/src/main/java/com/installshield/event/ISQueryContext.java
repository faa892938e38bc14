// Stand-in for the installer engine: the context of a query event (the answer defaults to true).
package com.installshield.event;

public interface ISQueryContext extends ISContext {

    void setReturnValue(boolean value);
}
