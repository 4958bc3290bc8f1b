/*
 * Wraps a ProcessingTask and an Executor in a ProcessorBase and exposes the result as a Detector.
 * Its execute method passes each VisionInput to processInput, which yields a Task of detected
 * items.
 */
package app.queries;

import processing.ProcessingTask;

import base.ProcessorBase;

import detection.DetectedItem;
import detection.Detector;

import input.VisionInput;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.concurrent.Executor;

public class QueryListTask extends ProcessorBase<List<DetectedItem>> implements Detector {
    private QueryListTask(ProcessingTask function, Executor executor) {
        super(function, executor);
    }

    /**
     * The private constructor leaves this factory as the only way to build an instance; its
     * generic parameters fix the output to a list of DetectedItem.
     */
    public static QueryListTask create(ProcessingTask<List<DetectedItem>, VisionInput> function, Executor executor) {
        return new QueryListTask(function, executor);
    }

    @Override
    public final Task<List<DetectedItem>> execute(VisionInput input) {
        return processInput(input);
    }
}
