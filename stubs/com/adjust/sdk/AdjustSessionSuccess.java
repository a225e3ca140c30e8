// Stand-in for the Adjust SDK, which is not rebuilt here: a response, which nothing sends without Adjust's server.
package com.adjust.sdk;

public class AdjustSessionSuccess {
}
