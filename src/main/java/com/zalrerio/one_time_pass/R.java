package com.zalrerio.one_time_pass;

public final class R {
}
