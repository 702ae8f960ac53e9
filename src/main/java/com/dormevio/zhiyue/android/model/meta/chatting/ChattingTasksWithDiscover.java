/*
 * Splits a flat list of chatting tasks into group tasks (type 2) and people tasks (any other type)
 * and keeps the people and group discover-type lists next to them. setTasks re-splits a new task
 * list into the same two list objects, and getChattingTaskHashMap indexes both by task id. The
 * discover helpers count the two discover lists, treating null as empty.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChattingTasksWithDiscover {
    List<ChattingTask> peopleTasks;
    List<ChattingTask> groupTasks;
    List<DiscoverType> pepoleDiscoverTypes;
    List<DiscoverType> groupDiscoverTypes;

    public ChattingTasksWithDiscover() {
    }

    public ChattingTasksWithDiscover(List<ChattingTask> tasks, List<DiscoverType> pepoleDiscoverTypes,
            List<DiscoverType> groupDiscoverTypes) {
        // Fresh lists are created here so setTasks can clear them later; after the no-argument
        // constructor both lists stay null until the setters run, and setTasks needs them set
        // first.
        setPeopleTasks(new ArrayList<ChattingTask>());
        setGroupTasks(new ArrayList<ChattingTask>());
        for (ChattingTask item : tasks) {
            if (item.getType() == 2) {
                groupTasks.add(item);
            } else {
                peopleTasks.add(item);
            }
        }
        this.pepoleDiscoverTypes = pepoleDiscoverTypes;
        this.groupDiscoverTypes = groupDiscoverTypes;
    }

    public List<ChattingTask> getPeopleTasks() {
        return peopleTasks;
    }

    public List<ChattingTask> getGroupTasks() {
        return groupTasks;
    }

    /**
     * Reuses the existing list objects instead of replacing them, so a caller already holding
     * getPeopleTasks or getGroupTasks sees the new contents.
     */
    public void setTasks(List<ChattingTask> tasks) {
        groupTasks.clear();
        peopleTasks.clear();
        for (ChattingTask item : tasks) {
            if (item.getType() == 2) {
                groupTasks.add(item);
            } else {
                peopleTasks.add(item);
            }
        }
    }

    /**
     * Returns null, not an empty map, when both lists are null or empty; group tasks are put after
     * people tasks, so a group task sharing a task id with a people task wins.
     */
    public HashMap<String, ChattingTask> getChattingTaskHashMap() {
        List<ChattingTask> listT = getPeopleTasks();
        List<ChattingTask> listG = getGroupTasks();

        int size = 0;
        size += listT == null ? 0 : listT.size();
        size += listG == null ? 0 : listG.size();
        HashMap<String, ChattingTask> result = null;
        if (size > 0) {
            result = new HashMap<String, ChattingTask>(size);
            if (listT != null) {
                for (ChattingTask i : listT) {
                    result.put(i.getTaskId(), i);
                }
            }
            if (listG != null) {
                for (ChattingTask i : listG) {
                    result.put(i.getTaskId(), i);
                }
            }
        }
        return result;
    }

    public void setPeopleTasks(List<ChattingTask> peopleTasks) {
        this.peopleTasks = peopleTasks;
    }

    public void setGroupTasks(List<ChattingTask> groupTasks) {
        this.groupTasks = groupTasks;
    }

    public List<DiscoverType> getPepoleDiscoverTypes() {
        return pepoleDiscoverTypes;
    }

    public void setPepoleDiscoverTypes(List<DiscoverType> pepoleDiscoverTypes) {
        this.pepoleDiscoverTypes = pepoleDiscoverTypes;
    }

    public List<DiscoverType> getGroupDiscoverTypes() {
        return groupDiscoverTypes;
    }

    public void setGroupDiscoverTypes(List<DiscoverType> groupDiscoverTypes) {
        this.groupDiscoverTypes = groupDiscoverTypes;
    }

    public boolean hasDiscover() {
        return pepoleDiscoverSize() > 0 || groupDiscoverSize() > 0;
    }

    /**
     * True only when the two discover lists hold exactly one entry between them, for example one
     * people type and a null group list.
     */
    public boolean hasOnlyOneDiscover() {
        return pepoleDiscoverSize() + groupDiscoverSize() == 1;
    }
    /**
     * Returns the first people discover type if there is one, else the first group type, else
     * null; it does not check the count itself.
     */
    public DiscoverType getTheOnlyOnDiscover(){
        if (pepoleDiscoverSize() > 0) {
            return pepoleDiscoverTypes.get(0);
        } else if (groupDiscoverSize() > 0) {
            return groupDiscoverTypes.get(0);
        }
        return null;
    }

    private int pepoleDiscoverSize() {
        return pepoleDiscoverTypes != null ? pepoleDiscoverTypes.size() : 0;
    }

    private int groupDiscoverSize() {
        return groupDiscoverTypes != null ? groupDiscoverTypes.size() : 0;
    }
}
