/*
 * Static entry points for flow operations. Each forwards its arguments unchanged to one helper
 * method and returns that method's result, and the class holds no state. Methods taking a
 * Continuation return Object and pass the continuation through. Several overloads share a name but
 * reach different helpers: flow builds from a block, an Iterable or an ItemFlow, and flowOf builds
 * from values, applies a CoroutineContext, or takes a flow with an initial value and a block.
 * Apart from channelFlow, the Flow types are this package's own, not kotlinx's.
 */
package com.elmedor;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public abstract class FlowOperators {

    public static final Object collectInto(Flow flow, FlowCollector flowCollector, Continuation continuation) {
        return FlowErrors.collectInto(flow, flowCollector, continuation);
    }

    /**
     * count and foldLatest go to FlowCollectors, while fold, reduceFlow, toList, firstOrNull and
     * lastOrNull go to FlowReductions.
     */
    public static final Object count(Flow flow, Continuation continuation) {
        return FlowCollectors.count(flow, continuation);
    }

    public static final Object fold(Flow flow, Function2 function2, Continuation continuation) {
        return FlowReductions.fold(flow, function2, continuation);
    }

    public static final Object foldLatest(Flow flow, Function2 function2, Continuation continuation) {
        return FlowCollectors.foldLatest(flow, function2, continuation);
    }

    public static final Object reduceFlow(Flow flow, Function2 function2, Continuation continuation) {
        return FlowReductions.reduceFlow(flow, function2, continuation);
    }

    /**
     * Block-based builder; the Iterable overload goes to FlowBuilders and the ItemFlow overload to
     * FlowSharing instead of FlowBuildersKt.
     */
    public static final Flow flow(Function2 block) {
        return FlowBuildersKt.flow(block);
    }

    public static final Flow asStateFlow(Flow flow) {
        return FlowTransforms.asStateFlow(flow);
    }

    public static final Object toList(Flow flow, Continuation continuation) {
        return FlowReductions.toList(flow, continuation);
    }

    /**
     * The varargs array is handed on as is, so a call with no arguments gives an empty array, and
     * passing an Object[] supplies its elements directly.
     */
    public static final Flow flowOf(Object... elements) {
        return FlowBuildersKt.flowOf(elements);
    }

    /**
     * Wraps the value in a new one-element array, so an array or null value becomes a single
     * element instead of being taken as the varargs array itself.
     */
    public static final Flow flowOfSingle(Object value) {
        return FlowBuildersKt.flowOf(new Object[]{value});
    }

    /**
     * Despite the builder name, this overload takes an existing flow and a CoroutineContext and
     * goes to FlowContexts, like buffer and conflate.
     */
    public static final Flow flowOf(Flow flow, CoroutineContext coroutineContext) {
        return FlowContexts.flowOf(flow, coroutineContext);
    }

    public static final Job launchIn(Flow flow, CoroutineScope coroutineScope) {
        return FlowCollectors.launchIn(flow, coroutineScope);
    }

    public static final Flow onEach(Flow flow, Function2 block) {
        return FlowBuilders.onEach(flow, block);
    }

    public static final Flow flow(Iterable iterable) {
        return FlowBuilders.flow(iterable);
    }

    public static final Flow merge(Flow... flowArr) {
        return FlowBuilders.merge(flowArr);
    }

    /**
     * filter takes a Lambda3, while map, onEach and transform take a Function2; filter, transform
     * and ensureActive share CollectFlowKt.
     */
    public static final Flow filter(Flow flow, Lambda3 block) {
        return CollectFlowKt.filter(flow, block);
    }

    public static final Flow map(Flow flow, Function2 block) {
        return FlowTransforms.map(flow, block);
    }

    public static final Flow flatMapLatest(Flow flow, Function2 block) {
        return FlowLimits.flatMapLatest(flow, block);
    }

    public static final Flow transform(Flow flow, Function2 block) {
        return CollectFlowKt.transform(flow, block);
    }

    public static final ItemFlow flow(ItemFlow flow, Function2 block) {
        return FlowSharing.flow(flow, block);
    }

    /**
     * consumeAsFlow and asFlowFromReceiver both take a ReceiveChannel but reach different
     * FlowChannels methods, so pick by the target method, not the name.
     */
    public static final Flow consumeAsFlow(ReceiveChannel receiveChannel) {
        return FlowChannels.consumeAsFlow(receiveChannel);
    }

    public static final Flow scanReduce(Flow flow, Lambda4 operation) {
        return FlowErrors.scanReduce(flow, operation);
    }

    public static final Flow distinctUntilChangedBy(Flow flow, Lambda3 block) {
        return FlowErrors.distinctUntilChangedBy(flow, block);
    }

    /**
     * The combine overloads take two to five flows and a block type numbered one higher than the
     * flow count, from Lambda3 up to Lambda6.
     */
    public static final Flow combine(Flow flow, Flow flow2, Flow flow3, Flow flow4, Flow flow5, Lambda6 block) {
        return FlowCombining.combine(flow, flow2, flow3, flow4, flow5, block);
    }

    public static final Flow combine(Flow flow, Flow flow2, Flow flow3, Flow flow4, Lambda5 block) {
        return FlowCombining.combine(flow, flow2, flow3, flow4, block);
    }

    public static final Flow combine(Flow flow, Flow flow2, Flow flow3, Lambda4 block) {
        return FlowCombining.combine(flow, flow2, flow3, block);
    }

    public static final Flow combine(Flow flow, Flow flow2, Lambda3 block) {
        return FlowCombining.combine(flow, flow2, block);
    }

    /**
     * Same parameters as the two-flow combine, but forwarded to a different FlowCombining method.
     */
    public static final Flow combineFlows(Flow flow, Flow flow2, Lambda3 block) {
        return FlowCombining.combineFlows(flow, flow2, block);
    }

    /**
     * The int and the kotlinx BufferOverflow policy pass through unchanged; bufferWithDefaults
     * adds its mask and obj arguments on top.
     */
    public static final Flow buffer(Flow flow, int i, BufferOverflow onBufferOverflow) {
        return FlowContexts.buffer(flow, i, onBufferOverflow);
    }

    /**
     * Takes a RateLimiter and an initial value and returns a StateFlow; shareIn takes the same
     * scope and RateLimiter with an int and returns an ItemFlow.
     */
    public static final StateFlow stateIn(Flow flow, CoroutineScope coroutineScope, RateLimiter rateLimiter, Object initialValue) {
        return FlowSharing.stateIn(flow, coroutineScope, rateLimiter, initialValue);
    }

    /**
     * Takes three flows like the three-flow combine, but with a Lambda5 block instead of a
     * Lambda4.
     */
    public static final Flow combineWith(Flow flow, Flow flow2, Flow flow3, Lambda5 block) {
        return FlowCombining.combineWith(flow, flow2, flow3, block);
    }

    public static final Object lastOrNull(Flow flow, Continuation continuation) {
        return FlowReductions.lastOrNull(flow, continuation);
    }

    public static final Object firstOrNull(Flow flow, Continuation continuation) {
        return FlowReductions.firstOrNull(flow, continuation);
    }

    public static final ItemFlow shareIn(Flow flow, CoroutineScope coroutineScope, RateLimiter rateLimiter, int i) {
        return FlowSharing.shareIn(flow, coroutineScope, rateLimiter, i);
    }

    /**
     * Adds mask and obj to shareIn's arguments and forwards all six to
     * FlowSharing.shareInWithDefaults.
     */
    public static ItemFlow shareInWithDefaults(Flow flow, CoroutineScope coroutineScope, RateLimiter rateLimiter, int i, int mask, Object obj) {
        return FlowSharing.shareInWithDefaults(flow, coroutineScope, rateLimiter, i, mask, obj);
    }

    /**
     * The names and types cross over: this takes a MutableStateFlow and returns a StateFlow, while
     * asStateFlowFromSource takes a MutableSharedFlow and returns an ItemFlow, so go by the
     * parameter type.
     */
    public static final StateFlow asSharedFlowFromSource(MutableStateFlow mutableStateFlow) {
        return FlowSharing.asSharedFlowFromSource(mutableStateFlow);
    }

    public static final ItemFlow asStateFlowFromSource(MutableSharedFlow mutableItemFlow) {
        return FlowSharing.asStateFlowFromSource(mutableItemFlow);
    }

    public static Flow bufferWithDefaults(Flow flow, int i, BufferOverflow onBufferOverflow, int mask, Object obj) {
        return FlowContexts.bufferWithDefaults(flow, i, onBufferOverflow, mask, obj);
    }

    /**
     * catchErrors and timeout both forward to FlowDelays; timeout passes its long argument
     * unchanged.
     */
    public static final Flow catchErrors(Flow flow, Function1 function1) {
        return FlowDelays.catchErrors(flow, function1);
    }

    public static final Flow conflate(Flow flow) {
        return FlowContexts.conflate(flow);
    }

    public static final Flow distinctUntilChanged(Flow flow) {
        return FlowTransforms.distinctUntilChanged(flow);
    }

    public static final Flow dropWhile(Flow flow, Function2 block) {
        return FlowLimits.dropWhile(flow, block);
    }

    public static final Object emitAll(FlowCollector flowCollector, Flow flow, Continuation continuation) {
        return FlowCollectors.emitAll(flowCollector, flow, continuation);
    }

    public static final Flow filterIndexed(Flow flow, Lambda3 block) {
        return FlowBuilders.filterIndexed(flow, block);
    }

    public static final Flow asFlowFromReceiver(ReceiveChannel receiveChannel) {
        return FlowChannels.asFlowFromReceiver(receiveChannel);
    }

    public static final Flow timeout(Flow flow, long j) {
        return FlowDelays.timeout(flow, j);
    }

    /**
     * flowOnDefault and onCompletionHandler forward to FlowDistinct, while distinctFlow goes to
     * FlowContexts and distinctUntilChanged to FlowTransforms.
     */
    public static final Flow flowOnDefault(Flow flow) {
        return FlowDistinct.flowOnDefault(flow);
    }

    public static final Flow onCompletionHandler(Flow flow, Function1 function1) {
        return FlowDistinct.onCompletionHandler(flow, function1);
    }

    public static final Object emitAllChannel(FlowCollector flowCollector, ReceiveChannel receiveChannel, Continuation continuation) {
        return FlowChannels.emitAllChannel(flowCollector, receiveChannel, continuation);
    }

    public static final void ensureActive(FlowCollector flowCollector) {
        CollectFlowKt.ensureActive(flowCollector);
    }

    public static final Flow distinctFlow(Flow flow) {
        return FlowContexts.distinctFlow(flow);
    }

    public static final Flow take(Flow flow, int i) {
        return FlowLimits.take(flow, i);
    }

    /**
     * Third flowOf overload: an existing flow, an initial value and a Lambda3 go to FlowTransforms
     * rather than FlowBuildersKt.
     */
    public static final Flow flowOf(Flow flow, Object initial, Lambda3 block) {
        return FlowTransforms.flowOf(flow, initial, block);
    }

    /**
     * The only method calling the kotlinx library directly; it returns kotlinx's Flow, not this
     * package's.
     */
    public static final kotlinx.coroutines.flow.Flow channelFlow(Function2 function2) {
        return kotlinx.coroutines.flow.FlowKt.channelFlow(function2);
    }

}
