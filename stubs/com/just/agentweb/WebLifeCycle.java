// Stand-in for AgentWeb's WebLifeCycle (not served): what a page does when its screen goes.
package com.just.agentweb;

public interface WebLifeCycle {
    void onDestroy();
}
