package com.solsatec.tvapi.common.vo;

parcelable MProgramInfo;
